/*
 * Part of the stand-in of the inspection back end (stubs/server): reads a multipart/form-data body,
 * as the app's upload.multipart.MultipartRequestBuilder writes it for a file upload.
 */
package server;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Splits a multipart/form-data body on the boundary taken from contentType into parts keyed by
 * their Content-Disposition name, each holding its filename and raw bytes; a missing boundary
 * gives an empty map, parts without a name are dropped, and a later part with the same name
 * replaces the earlier one.
 */
final class Multipart {

    private Multipart() {
    }

    static Map<String, InspectionServer.Part> parse(byte[] body, String contentType) {
        Map<String, InspectionServer.Part> parts = new LinkedHashMap<>();
        String boundary = null;
        for (String p : contentType.split(";")) {
            p = p.trim();
            if (p.toLowerCase().startsWith("boundary=")) boundary = p.substring(9).replace("\"", "");
        }
        if (boundary == null) return parts;
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break; // closing delimiter
            start = skipLineEnd(body, start);
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int separator = 4;
            if (headerEnd < 0) {
                headerEnd = indexOf(body, "\n\n".getBytes(StandardCharsets.ISO_8859_1), start);
                separator = 2;
            }
            if (headerEnd < 0) break;
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            int contentStart = headerEnd + separator;
            int next = indexOf(body, delimiter, contentStart);
            if (next < 0) break;
            int contentEnd = next;
            if (contentEnd >= 2 && body[contentEnd - 2] == '\r' && body[contentEnd - 1] == '\n') contentEnd -= 2;
            else if (contentEnd >= 1 && body[contentEnd - 1] == '\n') contentEnd -= 1;
            InspectionServer.Part part = new InspectionServer.Part();
            part.name = attribute(headers, "name");
            part.fileName = attribute(headers, "filename");
            part.bytes = new byte[Math.max(0, contentEnd - contentStart)];
            System.arraycopy(body, contentStart, part.bytes, 0, part.bytes.length);
            if (part.name != null) parts.put(part.name, part);
            pos = next;
        }
        return parts;
    }

    private static String attribute(String headers, String name) {
        for (String line : headers.split("\r?\n")) {
            if (!line.toLowerCase().startsWith("content-disposition")) continue;
            for (String piece : line.split(";")) {
                piece = piece.trim();
                if (piece.startsWith(name + "=")) return piece.substring(name.length() + 1).replace("\"", "");
            }
        }
        return null;
    }

    private static int skipLineEnd(byte[] b, int i) {
        if (i < b.length && b[i] == '\r') i++;
        if (i < b.length && b[i] == '\n') i++;
        return i;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) if (data[i + j] != pattern[j]) continue outer;
            return i;
        }
        return -1;
    }
}
