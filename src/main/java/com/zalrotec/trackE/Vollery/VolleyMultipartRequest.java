/*
 * Sends a Volley request whose body is multipart/form-data and passes the raw NetworkResponse,
 * unparsed, to the caller's listener. Subclasses supply the parts by overriding getParams for text
 * fields and getByteData for files. getBody walks both maps into an in-memory buffer, opening each
 * part with the boundary that getBodyContentType also announces in the header, so both must read
 * the same field. The response only gets cache headers from HttpHeaderParser before it reaches the
 * listener.
 */
package com.zalrotec.trackE.Vollery;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Map;

/**
 * A Volley request with a multipart/form-data body. getParams() gives the text parts and
 * getByteData() the file parts; the listener receives the raw NetworkResponse.
 */
public class VolleyMultipartRequest extends Request<NetworkResponse> {

    /**
     * Every part starts with these two hyphens before the boundary, and the closing boundary also
     * ends with them.
     */
    private static final String TWO_HYPHENS = "--";
    /**
     * Multipart framing needs CRLF line ends, not a bare newline.
     */
    private static final String LINE_END = "\r\n";

    /**
     * Fixed once per instance, so the Content-Type header and every delimiter in the body agree;
     * for boundary "trackE-1000", each part opens with "--trackE-1000\r\n" and the body ends with
     * "--trackE-1000--\r\n".
     */
    private final String boundary = "trackE-" + System.currentTimeMillis();

    /**
     * Receives the response that parseNetworkResponse wraps.
     */
    private final Response.Listener<NetworkResponse> mListener;

    public VolleyMultipartRequest(int method, String url,
                                  Response.Listener<NetworkResponse> listener,
                                  Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.mListener = listener;
    }

    /**
     * File parts by form field name. None by default.
     */
    protected Map<String, DataPart> getByteData() throws AuthFailureError {
        return null;
    }

    @Override
    public String getBodyContentType() {
        return "multipart/form-data;boundary=" + boundary;
    }

    /**
     * Text parts first, then file parts, then the closing boundary.
     */
    @Override
    public byte[] getBody() throws AuthFailureError {
        // The whole body is built in memory, including all file bytes, before Volley sends it.
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(bos);
        try {
            // Volley's own getParams, so a subclass overrides it for text fields; a null map adds
            // no text parts.
            Map<String, String> params = getParams();
            if (params != null) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    writeTextPart(dos, entry.getKey(), entry.getValue());
                }
            }
            Map<String, DataPart> data = getByteData();
            if (data != null) {
                for (Map.Entry<String, DataPart> entry : data.entrySet()) {
                    writeDataPart(dos, entry.getKey(), entry.getValue());
                }
            }
            // The closing delimiter is written even when both maps are empty, giving a body made
            // of this one line.
            dos.writeBytes(TWO_HYPHENS + boundary + TWO_HYPHENS + LINE_END);
            dos.flush();
        } catch (IOException e) {
            // On a write failure the bytes written so far are still returned below.
            e.printStackTrace();
        }
        return bos.toByteArray();
    }

    /**
     * Each text part has a name header and a charset header, a blank line, the value in the params
     * encoding, and a CRLF.
     */
    private void writeTextPart(DataOutputStream dos, String name, String value) throws IOException {
        dos.writeBytes(TWO_HYPHENS + boundary + LINE_END);
        dos.writeBytes("Content-Disposition: form-data; name=\"" + name + "\"" + LINE_END);
        dos.writeBytes("Content-Type: text/plain; charset=" + getParamsEncoding() + LINE_END);
        dos.writeBytes(LINE_END);
        // A null value becomes an empty part rather than failing.
        dos.write((value == null ? "" : value).getBytes(getParamsEncoding()));
        dos.writeBytes(LINE_END);
    }

    private void writeDataPart(DataOutputStream dos, String name, DataPart part) throws IOException {
        dos.writeBytes(TWO_HYPHENS + boundary + LINE_END);
        // writeBytes keeps only the low eight bits of each char, so this header goes through
        // getBytes to keep a non-ASCII file name intact.
        dos.write(("Content-Disposition: form-data; name=\"" + name + "\"; filename=\""
                + part.getFileName() + "\"" + LINE_END).getBytes(getParamsEncoding()));
        // A part with no type is sent as generic binary data.
        String type = part.getType() == null ? "application/octet-stream" : part.getType();
        dos.writeBytes("Content-Type: " + type + LINE_END);
        dos.writeBytes(LINE_END);
        dos.write(part.getContent());
        dos.writeBytes(LINE_END);
    }

    @Override
    protected Response<NetworkResponse> parseNetworkResponse(NetworkResponse response) {
        // The response is passed on whole; the listener reads status, headers and data from it.
        return Response.success(response, HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    protected void deliverResponse(NetworkResponse response) {
        // Volley calls this with the result of parseNetworkResponse.
        mListener.onResponse(response);
    }

    /**
     * One file part: its file name, bytes and MIME type (octet-stream when null).
     */
    public static class DataPart {
        private final String fileName;
        private final byte[] content;
        private final String type;

        public DataPart(String fileName, byte[] content, String type) {
            this.fileName = fileName;
            this.content = content;
            this.type = type;
        }

        public String getFileName() {
            return fileName;
        }

        public byte[] getContent() {
            return content;
        }

        public String getType() {
            return type;
        }
    }
}
