/*
 * Replacement backend (a stand-in for the app's real server, which cannot be had).
 * The pictures of the server's records (banners, news photos, service logos, bulletin images):
 * drawn as PNGs without fonts - the record's colour with a few lighter shapes, the same picture
 * for the same record.
 */
package net.belnora.o2o.stubserver;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Random;

import javax.imageio.ImageIO;

final class Pictures {

    private Pictures() {
    }

    /** A width x height PNG in the colour "#RRGGBB", its shapes placed by the key. */
    static byte[] png(int width, int height, String color, String key) {
        Color base = Color.decode(color);
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        Random random = new Random(key.hashCode());
        g.setColor(base);
        g.fillRect(0, 0, width, height);
        Color light = base.brighter();
        for (int i = 0; i < 6; i++) {
            g.setColor(new Color(light.getRed(), light.getGreen(), light.getBlue(), 90 + random.nextInt(100)));
            int size = height / 4 + random.nextInt(height / 2);
            g.fillOval(random.nextInt(width), random.nextInt(height) - size / 2, size, size);
        }
        g.setColor(Color.WHITE);
        g.fillRect(width / 12, height * 2 / 3, width / 3, Math.max(2, height / 14));
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }
}
