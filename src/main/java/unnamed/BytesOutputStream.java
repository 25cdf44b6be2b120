package unnamed;

import java.io.ByteArrayOutputStream;

/**
 * In-memory buffer for encoded images (screenshots, share images); toByteArray gives the bytes.
 */
public class BytesOutputStream extends ByteArrayOutputStream {
}
