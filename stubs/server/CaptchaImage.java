/*
 * Part of the stand-in of the inspection back end (stubs/server). The real back end serves a captcha
 * picture; this one draws the code's digits into a small grey-scale PNG, with no AWT, so it also runs
 * on a headless JVM.
 */
package server;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

final class CaptchaImage {

    /** 3x5 dot patterns of the digits 0-9, one row a string. */
    private static final String[][] DIGITS = {
            {"###", "#.#", "#.#", "#.#", "###"},
            {".#.", "##.", ".#.", ".#.", "###"},
            {"###", "..#", "###", "#..", "###"},
            {"###", "..#", "###", "..#", "###"},
            {"#.#", "#.#", "###", "..#", "..#"},
            {"###", "#..", "###", "..#", "###"},
            {"###", "#..", "###", "#.#", "###"},
            {"###", "..#", ".#.", ".#.", ".#."},
            {"###", "#.#", "###", "#.#", "###"},
            {"###", "#.#", "###", "..#", "###"},
    };

    private static final int SCALE = 6;

    private CaptchaImage() {
    }

    /** A PNG that shows the digits of code (other characters are left blank). */
    static byte[] png(String code) {
        int cells = code.length() * 4 + 1;
        int width = cells * SCALE;
        int height = 7 * SCALE;
        byte[][] pixels = new byte[height][width];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // a light background with a faint diagonal pattern
                pixels[y][x] = (byte) (((x + y) / 3) % 4 == 0 ? 0xD8 : 0xF4);
            }
        }
        for (int i = 0; i < code.length(); i++) {
            char c = code.charAt(i);
            if (c < '0' || c > '9') continue;
            String[] rows = DIGITS[c - '0'];
            for (int r = 0; r < 5; r++) {
                for (int col = 0; col < 3; col++) {
                    if (rows[r].charAt(col) != '#') continue;
                    int x0 = (1 + i * 4 + col) * SCALE;
                    int y0 = (1 + r) * SCALE;
                    for (int y = y0; y < y0 + SCALE; y++)
                        for (int x = x0; x < x0 + SCALE; x++)
                            pixels[y][x] = (byte) 0x20;
                }
            }
        }
        return encode(pixels, width, height);
    }

    private static byte[] encode(byte[][] pixels, int width, int height) {
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            DeflaterOutputStream deflater = new DeflaterOutputStream(raw);
            for (int y = 0; y < height; y++) {
                deflater.write(0); // filter type none
                deflater.write(pixels[y]);
            }
            deflater.close();

            ByteArrayOutputStream out = new ByteArrayOutputStream();
            DataOutputStream data = new DataOutputStream(out);
            data.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
            ByteArrayOutputStream header = new ByteArrayOutputStream();
            DataOutputStream h = new DataOutputStream(header);
            h.writeInt(width);
            h.writeInt(height);
            h.writeByte(8); // bit depth
            h.writeByte(0); // grey scale
            h.writeByte(0);
            h.writeByte(0);
            h.writeByte(0);
            chunk(data, "IHDR", header.toByteArray());
            chunk(data, "IDAT", raw.toByteArray());
            chunk(data, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(DataOutputStream out, String type, byte[] body) throws IOException {
        byte[] typeBytes = type.getBytes("US-ASCII");
        out.writeInt(body.length);
        out.write(typeBytes);
        out.write(body);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(body);
        out.writeInt((int) crc.getValue());
    }
}
