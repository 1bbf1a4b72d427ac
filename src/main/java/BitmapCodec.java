import java.awt.Component;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

/**
 * Writes images as 24-bit Windows bitmaps.
 */
class BitmapCodec
{
	private Component component;		// observes the image while it is read

	public BitmapCodec(Component component){
		this.component = component;
	}

	public void saveBitmap(String filename, Image image) throws IOException{
		// Three bytes a pixel, blue, green and red, as a 24-bit bitmap stores them
		BufferedImage bmp = new BufferedImage(image.getWidth(component), image.getHeight(component), BufferedImage.TYPE_3BYTE_BGR);
		Graphics g = bmp.getGraphics();
		g.drawImage(image, 0, 0, component);
		g.dispose();
		ImageIO.write(bmp, "bmp", new File(filename));
	}
}
