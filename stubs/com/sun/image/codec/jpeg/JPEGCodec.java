// Stand-in for the old JDK JPEG encoder (com.sun.image.codec.jpeg), which no current JDK ships:
// only the member that the frames call, handing the work on to javax.imageio.
package com.sun.image.codec.jpeg;

import java.io.OutputStream;

public class JPEGCodec
{
	public static JPEGImageEncoder createJPEGEncoder(OutputStream out)
	{
		return new JPEGImageEncoder(out);
	}
}
