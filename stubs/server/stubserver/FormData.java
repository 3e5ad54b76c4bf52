// Stand-in for the app's backend (the real server can't be had here): reads a POST body sent
// as application/x-www-form-urlencoded or multipart/form-data.
package stubserver;

import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class FormData {

    final Map<String, String> fields = new LinkedHashMap<String, String>();
    final Map<String, byte[]> files = new LinkedHashMap<String, byte[]>();

    static FormData parse(String contentType, byte[] body) throws ApiError {
        FormData form = new FormData();
        String type = contentType == null ? "" : contentType.toLowerCase();
        if (type.startsWith("multipart/")) {
            String boundary = param(contentType, "boundary");
            if (boundary == null) {
                throw new ApiError(ApiError.GENERIC_ERROR, "Multipart body without boundary");
            }
            form.readMultipart(body, boundary);
        } else {
            form.readUrlEncoded(new String(body, StandardCharsets.ISO_8859_1), charset(contentType));
        }
        return form;
    }

    private void readUrlEncoded(String text, Charset charset) throws ApiError {
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            fields.put(decode(name, charset), decode(value, charset));
        }
    }

    private void readMultipart(byte[] body, String boundary) throws ApiError {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] nextDelimiter = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] headerEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        if (pos < 0) {
            throw new ApiError(ApiError.GENERIC_ERROR, "Multipart body without parts");
        }
        pos += delimiter.length;
        // After each delimiter comes "--" (the end) or CRLF and a part.
        while (pos + 2 <= body.length && !(body[pos] == '-' && body[pos + 1] == '-')) {
            int headersStart = pos + 2;
            int headersEnd = indexOf(body, headerEnd, headersStart);
            if (headersEnd < 0) {
                throw new ApiError(ApiError.GENERIC_ERROR, "Broken multipart part");
            }
            int contentStart = headersEnd + headerEnd.length;
            int contentEnd = indexOf(body, nextDelimiter, contentStart);
            if (contentEnd < 0) {
                throw new ApiError(ApiError.GENERIC_ERROR, "Unterminated multipart part");
            }
            String headers = new String(body, headersStart, headersEnd - headersStart,
                    StandardCharsets.ISO_8859_1);
            readPart(headers, body, contentStart, contentEnd);
            pos = contentEnd + nextDelimiter.length;
        }
    }

    private void readPart(String headers, byte[] body, int start, int end) {
        String disposition = null;
        String partType = null;
        for (String line : headers.split("\r\n")) {
            int colon = line.indexOf(':');
            if (colon < 0) {
                continue;
            }
            String name = line.substring(0, colon).trim().toLowerCase();
            if (name.equals("content-disposition")) {
                disposition = line.substring(colon + 1);
            } else if (name.equals("content-type")) {
                partType = line.substring(colon + 1);
            }
        }
        if (disposition == null) {
            return;
        }
        String name = param(disposition, "name");
        if (name == null) {
            return;
        }
        if (param(disposition, "filename") != null) {
            byte[] content = new byte[end - start];
            System.arraycopy(body, start, content, 0, content.length);
            files.put(name, content);
        } else {
            fields.put(name, new String(body, start, end - start, charset(partType)));
        }
    }

    /** A parameter such as boundary=... or name="..." of a header value. */
    private static String param(String header, String key) {
        Matcher m = Pattern.compile("(?i)(?:^|[;\\s])" + key + "=(\"([^\"]*)\"|[^;\\s]*)")
                .matcher(header);
        if (!m.find()) {
            return null;
        }
        return m.group(2) != null ? m.group(2) : m.group(1);
    }

    private static Charset charset(String contentType) {
        String name = contentType == null ? null : param(contentType, "charset");
        try {
            return name == null ? StandardCharsets.UTF_8 : Charset.forName(name);
        } catch (RuntimeException e) {
            return StandardCharsets.UTF_8;
        }
    }

    private static String decode(String text, Charset charset) throws ApiError {
        try {
            return URLDecoder.decode(text, charset);
        } catch (IllegalArgumentException e) {
            throw new ApiError(ApiError.GENERIC_ERROR, "Bad form encoding");
        }
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
