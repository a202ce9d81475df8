package jindent.customizer.swing.tools;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.awt.image.WritableRaster;
import java.io.File;

import javax.swing.JPanel;

/**
 * Paints a JPanel's visible area into an image framed by a one-pixel gray border and a blurred
 * drop shadow, and works out the next unused numbered file name for it.
 */
public class Screenshot
{

    /**
     * Default file extension for screenshots
     */
    private static final String FILE_EXTENSION = "png";

    /**
     * JPanel to take the screenshot of
     */
    private JPanel panel;

    public Screenshot(JPanel panel)
    {
        this.panel = panel;
    }

    /**
     * Renders a drop-shadowed 'snapshot' of the panel and reports the
     * next free file name for it.
     */
    public void takeScreenshot(String baseFilename)
    {
        // filename of next screen shot: filenameBASENN.png
        // find first filenameBASENN.png that does not exist yet
        int next = 0;
        String filename = null;

        // exact size of panel
        int w = 0, h = 0;
        // graphics contexts for panel copy and final image
        Graphics g = null;
        Graphics g2 = null;


        // The number is incremented before use, so numbering starts at 1, and the loop stops at
        // the first name with no existing file. For base "shot" it tries "shot01.png", then
        // "shot02.png", and so on.
        do
        {
            filename = buildFileName(baseFilename, ++next);
        } while ((new File(filename)).exists());

        try
        {
            // get size of panel
            panel.getSize();
            // get bounding rect of panel, but note that this might not be the same value
            Rectangle r = panel.getVisibleRect();

            // panel size
            w = r.width;
            h = r.height;

            // size of panel with drop shadow
            int boxBorder = 10;
            // The final image is 15 pixels larger than the visible rect in each direction. For
            // example, a 200x100 panel gives a 215x115 image.
            int sdBorder = 5;

            // 1. create image in which panel will be painted
            BufferedImage pwi = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
            // let drawing contexts know that stuff has to be drawn there
            g = pwi.getGraphics();
            // let panel paint itself on graphics context
            panel.paint(g); // paint panel to given off graphics


            // 2. create image to hold panel image plus box and drop shadow

            // note second graphics context
            BufferedImage wi = new BufferedImage(w + boxBorder + sdBorder, h + boxBorder + sdBorder, BufferedImage.TYPE_INT_RGB);
            g2 = wi.getGraphics();

            // 3. paint white background on new image
            fillWhite(wi);

            // 4. draw drop shadow
            drawShadow(wi, w + 2, h + 2, 10);
            // The shadow is blurred before the panel picture is drawn, so the blur never softens
            // the panel itself. Each pass averages over a five-pixel cross, so three passes spread
            // the shadow edge about three pixels.
            blurImage(wi);
            blurImage(wi);
            blurImage(wi);

            // 5. draw picture of panel on final image
            drawWithBorder(wi, pwi);


            // 6. log action
            System.out.println("Saving screenshot of JPanel (" + w + "x" + h + ") to: " + filename);


            // These calls are reached only when no step above threw; the catch below just prints
            // the exception.
            g2.dispose();
            g.dispose();
        } catch (Exception ex)
        {
            System.err.println(ex);
        }
    } // takeScreenshot

    /**
     * Numbers below 10 are padded to two digits: 7 gives "base07.png" and 12 gives "base12.png".
     * Numbers from 100 up get three digits.
     */
    private static String buildFileName(String baseFilename, int next)
    {
        if (next > 9)
        {
            return baseFilename + next + "." + FILE_EXTENSION;
        } else
        {
            return baseFilename + "0" + next + "." + FILE_EXTENSION;
        }

    }

    /*
    * This function smears (blurs) a specified image with a box filter over
    * each pixel and its four neighbours. Neighbours outside the image count
    * as white.
    */

    private static void blurImage(BufferedImage blurBox)
    {
        WritableRaster src = blurBox.getRaster();
        int ht = blurBox.getHeight(); // image height
        int wdt = blurBox.getWidth(); // image width

        WritableRaster dest = blurBox.copyData(null);

        // Every neighbour is read through getPixelSafe, so edge pixels take white for their
        // missing neighbours.
        for (int y = 0; y < ht; y++)
        {
            for (int x = 0; x < wdt; x++)
                blurPixel(src, dest, x, y);
        }

        blurBox.setData(dest);
    }

    private static void blurPixel(WritableRaster src, WritableRaster dest, int x, int y)
    {
        int[] rgb1 = getPixelSafe(src, x, y);
        int[] rgb2 = getPixelSafe(src, x - 1, y);
        int[] rgb3 = getPixelSafe(src, x + 1, y);
        int[] rgb4 = getPixelSafe(src, x, y - 1);
        int[] rgb5 = getPixelSafe(src, x, y + 1);
        int[] destRgb = new int[3];

        for (int i = 0; i < 3; i++)
        {
            destRgb[i] = blendPixel(rgb1[i], rgb2[i], rgb3[i], rgb4[i], rgb5[i]);
        }

        dest.setPixel(x, y, destRgb);
    }

    /**
     * The five weights of 0.2 sum to 1, so a uniform area keeps its value. A centre of 100 with
     * four neighbours of 200 gives 0.2*800 + 0.2*100 = 180. The cast truncates any fraction.
     */
    private static int blendPixel(int pix1, int pix2, int pix3, int pix4, int pix5)
    {
        float pix = 0.2f;              // weighting factor for blur

        return (int) ((pix * ((float) pix2 + pix3 + pix4 + pix5)) + (pix * pix1));
    }

    /**
     * Returns one value per band of the TYPE_INT_RGB raster. Coordinates outside the raster make
     * getPixel throw ArrayIndexOutOfBoundsException.
     */
    private static int[] getPixelSafe(WritableRaster src, int x, int y)
    {
        int[] rgb = new int[3];
        try
        {
            return src.getPixel(x, y, rgb);
        } catch (ArrayIndexOutOfBoundsException ignore)
        {
            // pixels outside the raster count as white
            return new int[] {255, 255, 255};
        }
    }

    /*
    * Fills the whole image with white.
    */
    private static void fillWhite(BufferedImage image)
    {
        Graphics g = image.getGraphics();
        int w = image.getWidth();
        int h = image.getHeight();

        g.setColor(Color.white);
        g.fillRect(0, 0, w, h);
    }

    /*
    * This function draws drop shadow box to specified image of specified
    * dimensions.
    */
    private static void drawShadow(BufferedImage dropBox, int w, int h, int dropShadowDepth)
    {
        Graphics g = dropBox.getGraphics();

        // draw the shadow several times, each time one pixel smaller on every side and darker
        for (int i = 0; i < 10; i++)
        {
            // Layer i starts at offset 9+i and is i pixels smaller on each side, so the ten layers
            // nest toward the centre. With w+2 passed in, the outer layer spans x=9..w+10, which
            // stays inside the w+15 image.
            int x = i + 10 - 1;
            int y = i + 10 - 1;
            int wd = w - i - i;
            int ht = h - i - i;
            // gray level going from light to darker towards the inside
            float shf = 1f - (5f / 8f) * ((i + 1f) / 10f);
            // draw shadow
            g.setColor(new Color(shf, shf, shf));
            // The gray level runs from 0.9375 for the outer layer (i=0) to 0.375 for the innermost
            // layer (i=9).
            g.fillRoundRect(x, y, wd, ht, 10, 10);

        }

    }

    /**
     * The source image sits at (1,1). The rectangle's width of imgWidth+1 covers imgWidth+2
     * pixels, so the frame encloses the picture exactly.
     */
    private static void drawWithBorder(BufferedImage dst, BufferedImage src)
    {
        Graphics g = dst.getGraphics();
        g.drawImage(src, 1, 1, null);
        int imgWidth = src.getWidth();
        int imgHeight = src.getHeight();
        g.setColor(new Color(120, 120, 120));
        g.drawRect(0, 0, imgWidth + 1, imgHeight + 1);

    }


}
