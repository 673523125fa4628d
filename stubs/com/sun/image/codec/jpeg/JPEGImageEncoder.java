// Stand-in for the old JDK JPEG encoder (com.sun.image.codec.jpeg), which no current JDK ships:
// writes the image as a JPEG file through javax.imageio.
package com.sun.image.codec.jpeg;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;

import javax.imageio.ImageIO;

public class JPEGImageEncoder
{
	private OutputStream out;

	JPEGImageEncoder(OutputStream out)
	{
		this.out = out;
	}

	public void encode(BufferedImage bi) throws IOException
	{
		ImageIO.write(bi, "jpg", out);
	}
}
