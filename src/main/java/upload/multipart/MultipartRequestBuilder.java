/*
 * Gathers MultipartPart entries in a public list and turns them into a Volley POST whose body is
 * multipart/form-data. createRequest copies the list, so parts added afterwards do not reach a
 * request already built. The nested MultipartRequest writes each part between boundary lines and
 * declares the same boundary in its content type. On success it hands the raw NetworkResponse to
 * the listener.
 */
package upload.multipart;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Collects the parts of a multipart/form-data upload and builds the Volley POST request that
 * sends them.
 */
public class MultipartRequestBuilder {

    public final Context context;
    public final List<MultipartPart> parts = new ArrayList<>();

    public MultipartRequestBuilder(Context context) {
        this.context = context;
    }

    /** A POST of the parts to url; headers may be null. */
    public Request<NetworkResponse> createRequest(String url, Map<String, String> headers,
                                                  Response.Listener<NetworkResponse> listener,
                                                  Response.ErrorListener errorListener) {
        // The copy is what makes each request independent of later changes to parts.
        return new MultipartRequest(url, headers, new ArrayList<>(parts), listener, errorListener);
    }

    static class MultipartRequest extends Request<NetworkResponse> {

        private static final String LINE_END = "\r\n";
        private static final String TWO_HYPHENS = "--";

        /**
         * The boundary is fixed once per request object, so getBodyContentType and getBody always
         * use the same value; it is taken from the clock when the request is built.
         */
        private final String boundary = "apiclient-" + System.currentTimeMillis();
        private final Map<String, String> headers;
        private final List<MultipartPart> parts;
        private final Response.Listener<NetworkResponse> listener;

        MultipartRequest(String url, Map<String, String> headers, List<MultipartPart> parts,
                         Response.Listener<NetworkResponse> listener,
                         Response.ErrorListener errorListener) {
            super(Method.POST, url, errorListener);
            this.headers = headers;
            this.parts = parts;
            this.listener = listener;
        }

        @Override
        public Map<String, String> getHeaders() throws AuthFailureError {
            // A null header map is replaced by an empty one, so callers may pass null.
            return headers != null ? headers : Collections.<String, String>emptyMap();
        }

        @Override
        public String getBodyContentType() {
            return "multipart/form-data;boundary=" + boundary;
        }

        @Override
        public byte[] getBody() throws AuthFailureError {
            // Each part is written as a "--boundary" line, a Content-Disposition line with the
            // name (and the filename for files), an optional Content-Type line, a blank line, the
            // bytes and a CRLF; the body ends with "--boundary--". Example: a field "id" with byte
            // "5" gives --B, CRLF, Content-Disposition: form-data; name="id", CRLF, CRLF, 5, CRLF.
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                for (MultipartPart part : parts) {
                    StringBuilder head = new StringBuilder();
                    head.append(TWO_HYPHENS).append(boundary).append(LINE_END);
                    head.append("Content-Disposition: form-data; name=\"").append(part.name).append('"');
                    if (part.fileName != null) {
                        head.append("; filename=\"").append(part.fileName).append('"');
                    }
                    head.append(LINE_END);
                    if (part.mimeType != null) {
                        head.append("Content-Type: ").append(part.mimeType).append(LINE_END);
                    }
                    // The empty line separates the part's headers from its data.
                    head.append(LINE_END);
                    out.write(head.toString().getBytes(StandardCharsets.UTF_8));
                    // A part with null data is still sent, with an empty value.
                    if (part.data != null) {
                        out.write(part.data);
                    }
                    out.write(LINE_END.getBytes(StandardCharsets.UTF_8));
                }
                out.write((TWO_HYPHENS + boundary + TWO_HYPHENS + LINE_END).getBytes(StandardCharsets.UTF_8));
            } catch (IOException e) {
                e.printStackTrace();
            }
            return out.toByteArray();
        }

        @Override
        protected Response<NetworkResponse> parseNetworkResponse(NetworkResponse response) {
            // The response is passed on unparsed, with a cache entry built from its headers.
            return Response.success(response, HttpHeaderParser.parseCacheHeaders(response));
        }

        @Override
        protected void deliverResponse(NetworkResponse response) {
            listener.onResponse(response);
        }
    }
}
