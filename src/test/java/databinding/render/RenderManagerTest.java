package databinding.render;

import static org.junit.Assert.*;

import databinding.Complex;
import databinding.Component;
import databinding.forms.HAlignment;
import databinding.forms.Text;
import databinding.forms.VAlignment;
import databinding.wires.Span;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import namespace.ComponentTable;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class RenderManagerTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	static BufferedImage draw(Component c, String name) throws Exception {
		// At scale 2 after translating by (20,10), the 480x220 image covers component space x from
		// -20 to 220 and y from -10 to 100.
		BufferedImage im = new BufferedImage(480, 220, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = im.createGraphics();
		g.setColor(Color.white);
		g.fillRect(0, 0, 480, 220);
		g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		g.scale(2, 2);
		g.translate(20, 10);
		new RenderManager(c).render(g);
		g.dispose();
		// The PNG only lets someone inspect the drawing; the assertions use the returned image.
		ImageIO.write(im, "png", new File(System.getProperty("java.io.tmpdir"), name + ".png"));
		return im;
	}

	/** @return whether a pixel of colour c lies in the rectangle x, y, w, h of component space */
	static boolean has(BufferedImage im, Color c, int x, int y, int w, int h) {
		// This uses the same transform as draw, for example x = 8 gives pixel 56. It must change
		// if draw's scale or translation changes. Alpha is masked off before comparing.
		for (int i = 2 * (x + 20); i < 2 * (x + w + 20); i++)
			for (int j = 2 * (y + 10); j < 2 * (y + h + 10); j++)
				if ((im.getRGB(i, j) & 0xffffff) == (c.getRGB() & 0xffffff))
					return true;
		return false;
	}

	@Test
	public void drawsTheExamples() throws Exception {
		ComponentTable t = new ComponentTable();
		BufferedImage s = draw(t.load(new File("examples/inverter.xml")), "inverter");
		// the body outline, the filled output pin square and the label of input a left of its pin
		assertTrue(has(s, Color.black, 8, 4, 33, 33));
		assertTrue(has(s, Color.black, 54, 18, 4, 4));
		assertTrue(has(s, Color.black, -10, 12, 8, 16));
		Complex c = (Complex) t.load(new File("examples/circuit.xml"));
		BufferedImage im = draw(c, "circuit");
		// the blue text, the wire between the pin "in" and inv1, both placed inverters
		assertTrue(has(im, Color.blue, 60, 55, 80, 14));
		assertTrue(has(im, Color.black, 2, 39, 10, 2));
		assertTrue(has(im, Color.black, 40, 26, 30, 10) && has(im, Color.black, 130, 26, 30, 10));
		// The text is blue only where it was placed, so no blue may appear near the origin.
		assertFalse(has(im, Color.blue, 0, 0, 50, 50));
		// a component that places itself is drawn once inside itself
		File f = tmp.newFile("self.xml");
		// self.xml lives in the temporary folder, so the inverter reference is made absolute to
		// stay resolvable there.
		Files.write(f.toPath(), Files.readString(new File("examples/circuit.xml").toPath()).replace("inverter.xml", new File("examples/inverter.xml").getAbsolutePath())
			.replace("</complex>", "<subcomponent name=\"me\" file=\"self.xml\" x=\"100.0\" y=\"0.0\"/></complex>").getBytes("UTF-8"));
		im = draw(t.load(f), "self");
		// The copy placed at x = 100 moves the text from x = 60 to x = 160.
		assertTrue(has(im, Color.blue, 160, 55, 80, 14));
	}

	@Test
	public void picksTextsAndSpans() throws Exception {
		Complex c = (Complex) new ComponentTable().load(new File("examples/circuit.xml"));
		Graphics2D g = new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB).createGraphics();
		RenderNode<?> root = new RenderManager(c).rootr;
		RenderNode<?> forms = root.getRenderNode(c.getForms());
		Text text = (Text) c.getForms().getForms().get(1);
		RenderNode<?> tr = forms.getRenderNode(text);
		assertTrue(tr instanceof TextRenderNode);
		// centred on x = 100, bottom at y = 68
		Rectangle2D b = tr.getBound(g);
		assertEquals(100, b.getCenterX(), 0.01);
		assertEquals(68, b.getMaxY(), 0.01);
		// Points inside the bound are at distance 0. The point y = 73 lies 5 below the bottom at
		// 68.
		assertEquals(0, tr.getDistance(new Point2D.Double(100, 62), g), 0);
		assertEquals(5, tr.getDistance(new Point2D.Double(100, 73), g), 0.01);
		text.setHalign(HAlignment.left);
		text.setValign(VAlignment.top);
		assertEquals(100, tr.getBound(g).getMinX(), 0.01);
		// With left and top alignment, the bound's corner sits on the anchor (100,68) that the
		// text was centred on before.
		assertEquals(68, tr.getBound(g).getMinY(), 0.01);
		// the span from the pin "in" (0,40) to the split (15,40)
		Span s = c.getWires().getChildren().get(0).getSpans().getChildren().get(0);
		RenderNode<?> sr = RenderNode.create(s);
		// The point (7,43) lies 3 below the span at y = 40.
		assertEquals(3, sr.getDistance(new Point2D.Double(7, 43), g), 1e-9);
		// The bound grows by half a unit on every side, so x runs from -0.5 to 15.5 and y from
		// 39.5 to 40.5.
		assertEquals(new Rectangle2D.Double(-0.5, 39.5, 16, 1), sr.getBound(g));
		// lists cannot be picked; a placed component is picked inside its drawing
		assertEquals(Double.POSITIVE_INFINITY, forms.getDistance(new Point2D.Double(100, 62), g), 0);
		RenderNode<?> inv1 = root.getRenderNode(c.getSubComponents()).getRenderNode(c.getSubComponents().get("inv1"));
		assertEquals(0, inv1.getDistance(new Point2D.Double(50, 40), g), 0);
		// The union is unchanged, so the root's bound already contains inv1's bound.
		assertEquals(root.getBound(g), root.getBound(g).createUnion(inv1.getBound(g)));
	}
}
