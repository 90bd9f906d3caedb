import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import javax.imageio.ImageIO;

/**
 * logos.txt to the logo images: "name width height rgb" gives a plain image of one colour
 * (placeholder art).
 */
class Logos {

	static void build(File in, File out) throws IOException {
		for (String line : Pack.lines(new File(in, "logos.txt"))) {
			String[] word = line.split("\\s+");
			int width = Pack.num(word[1]);
			int height = Pack.num(word[2]);
			BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
			for (int y = 0; y < height; y++) {
				for (int x = 0; x < width; x++) {
					// The same colour is written to every pixel.
					image.setRGB(x, y, Pack.num(word[3]));
				}
			}
			File file = new File(out, word[0]);
			// ImageIO.write returns false when no PNG writer is available instead of throwing.
			if (!ImageIO.write(image, "png", file)) {
				throw new IOException("no PNG writer");
			}
		}
	}
}
