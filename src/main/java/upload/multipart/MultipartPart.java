package upload.multipart;

/**
 * One part of a multipart/form-data body: a plain field (name and bytes) or a file (with its
 * MIME type and file name).
 */
public class MultipartPart {

    public final String mimeType;
    public final String name;
    public final String fileName;
    public final byte[] data;

    public MultipartPart(String name, byte[] data) {
        this(null, name, null, data);
    }

    public MultipartPart(String mimeType, String name, String fileName, byte[] data) {
        this.mimeType = mimeType;
        this.name = name;
        this.fileName = fileName;
        this.data = data;
    }
}
