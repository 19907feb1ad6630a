/*
 * Replacement backend (a stand-in for the app's real server, which cannot be had).
 * The image captcha: the digits of a code drawn as seven-segment figures (no fonts needed) on a
 * light background with a few noise lines, as a PNG.
 */
package net.belnora.o2o.stubserver;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Random;

import javax.imageio.ImageIO;

final class CaptchaImage {

    // segments a..g of each digit, as bits 0..6
    private static final int[] SEGMENTS = {
            0b0111111, 0b0000110, 0b1011011, 0b1001111, 0b1100110,
            0b1101101, 0b1111101, 0b0000111, 0b1111111, 0b1101111};

    private static final int WIDTH = 120;
    private static final int HEIGHT = 44;

    private CaptchaImage() {
    }

    static byte[] png(String digits) {
        BufferedImage image = new BufferedImage(WIDTH, HEIGHT, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        Random random = new Random(digits.hashCode());
        g.setColor(new Color(0xF2F2F2));
        g.fillRect(0, 0, WIDTH, HEIGHT);
        for (int i = 0; i < 5; i++) {
            g.setColor(new Color(150 + random.nextInt(80), 150 + random.nextInt(80), 150 + random.nextInt(80)));
            g.drawLine(random.nextInt(WIDTH), random.nextInt(HEIGHT), random.nextInt(WIDTH), random.nextInt(HEIGHT));
        }
        int cellWidth = WIDTH / digits.length();
        for (int i = 0; i < digits.length(); i++) {
            int digit = digits.charAt(i) - '0';
            g.setColor(new Color(random.nextInt(100), random.nextInt(100), 60 + random.nextInt(120)));
            drawDigit(g, SEGMENTS[digit], i * cellWidth + 7, 6 + random.nextInt(4), 16, 28, 3);
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    private static void drawDigit(Graphics2D g, int segments, int x, int y, int w, int h, int t) {
        int half = h / 2;
        if ((segments & 1) != 0) g.fillRect(x, y, w, t);                       // a
        if ((segments & 2) != 0) g.fillRect(x + w - t, y, t, half);            // b
        if ((segments & 4) != 0) g.fillRect(x + w - t, y + half, t, half);     // c
        if ((segments & 8) != 0) g.fillRect(x, y + h - t, w, t);               // d
        if ((segments & 16) != 0) g.fillRect(x, y + half, t, half);            // e
        if ((segments & 32) != 0) g.fillRect(x, y, t, half);                   // f
        if ((segments & 64) != 0) g.fillRect(x, y + half - t / 2, w, t);       // g
    }
}
