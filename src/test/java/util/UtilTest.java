/*
 * Tests helpers in the util package: exporting a Swing panel as JPEG and SVG through the graphics
 * file filters, relative paths between folders, growing rectangles, padding text and reading
 * colour names.
 */
package util;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FilenameFilter;

import javax.imageio.ImageIO;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.junit.Test;

import util.graphics.GraphicsFileFilter;
import util.graphics.JPEGGraphicsFileFilter;
import util.graphics.SVGGraphicsFileFilter;

public class UtilTest
{
	@Test
	public void exportsAComponentAsJpegAndSvg() throws Exception
	{
		JPanel p=new JPanel();
		p.setBackground(Color.blue);
		p.add(new JLabel("export"));
		// Swing paints a button's gradient as an image, which SVG embeds as PNG.
		p.add(new JButton("button"));
		// The panel is never shown, so its size is set and it is laid out by hand before export.
		p.setSize(new Dimension(120,80));
		p.doLayout();
		ScreenShot.ComponentExporter ex=new ScreenShot.WholeScreen();
		ex.w=p;
		GraphicsFileFilter jpeg=new JPEGGraphicsFileFilter(), svg=new SVGGraphicsFileFilter();
		ByteArrayOutputStream os=new ByteArrayOutputStream();
		// The writer's cache file is gone once the image is saved.
		File tmp=new File(System.getProperty("java.io.tmpdir"));
		FilenameFilter cache=(d,n)->n.startsWith("imageio");
		// The number of imageio cache files in the temporary folder is counted before and after
		// the JPEG save.
		int caches=tmp.list(cache).length;
		jpeg.save(os,ex);
		assertEquals(caches,tmp.list(cache).length);
		BufferedImage im=ImageIO.read(new ByteArrayInputStream(os.toByteArray()));
		// The image takes the panel's 120 × 80 size.
		assertEquals(120,im.getWidth());
		assertEquals(80,im.getHeight());
		// JPEG is lossy, so the background pixel is only checked to be mostly blue.
		assertTrue(new Color(im.getRGB(2,2)).getBlue()>200);
		os.reset();
		svg.save(os,ex);
		String s=os.toString("UTF-8");
		// The SVG must carry the panel's width and the label's text.
		assertTrue(s.contains("<svg") && s.contains("width=\"120\"") && s.contains("export"));
		// The chosen file gets the filter's extension unless it has it already.
		assertEquals(new File("/tmp/a.svg"),svg.addExtension(new File("/tmp/a")));
		// The extension check ignores case, so .JPEG is kept as it is.
		assertEquals(new File("/tmp/a.JPEG"),jpeg.addExtension(new File("/tmp/a.JPEG")));
		// Files are accepted by their extension.
		assertTrue(jpeg.accept(new File("x.jpeg")) && !jpeg.accept(new File("x.svg")));
	}

	@Test
	public void relativePathsResolveBackToTheTarget()
	{
		File base=new File("/a/b/c");
		// The targets lie below the base, above it, at the base itself, and under another root.
		for (String t : new String[]{"/a/b/c/d/e.xml","/a/x.xml","/a/b/c","/q/r.xml"})
		{
			String rel=RelativeDirectoryResolver.getRelativePath(base,new File(t));
			assertFalse(rel,new File(rel).isAbsolute());
			// The path must be relative, and resolving it against the base must lead back to the
			// target.
			assertEquals(new File(t).getAbsoluteFile().toPath().normalize(),new File(base,rel).toPath().normalize());
		}
		// From /a/b/c, /a/x.xml is two levels up.
		assertEquals("../../x.xml",RelativeDirectoryResolver.getRelativePath(base,new File("/a/x.xml")));
	}

	@Test
	public void growWorksInPlaceAndIntoANewRectangle()
	{
		Rectangle2D r=new Rectangle2D.Double(10,20,30,40);
		// Growing by 1 moves the corner by -1 and widens each side by 2. A null target gives a new
		// rectangle.
		assertEquals(new Rectangle2D.Double(9,19,32,42),GUIHelper.grow(1,r,null));
		// Passing r as the target changes r itself and returns it.
		assertSame(r,GUIHelper.grow(2.5,r,r));
		assertEquals(new Rectangle2D.Double(7.5,17.5,35,45),r);
	}

	@Test
	public void padAndColours() throws Exception
	{
		// pad adds trailing spaces up to the width and leaves longer text unchanged.
		assertEquals("0x1 ",MyFormatter.pad("0x1",4));
		assertEquals("0x100",MyFormatter.pad("0x100",4));
		// Colours are read as #RRGGBB or by name, with names in either case. An unknown name
		// throws.
		assertEquals(new Color(0xFF8000),Converter.toColor("#FF8000"));
		assertEquals(Color.red,Converter.toColor("red"));
		assertEquals(Color.ORANGE,Converter.toColor("ORANGE"));
		try { Converter.toColor("nocolour"); fail(); }
		catch ( Exception ex ) { }
	}
}
