/*
 * Command-line tool that cuts a libGDX texture atlas back into separate PNG images. It strips the
 * extension from the given path and parses the matching .pack file. It loads every page image from
 * the pack's folder into a map keyed by page file name, then writes each region's rectangle from
 * its page as a name.png file inside a folder named after the pack.
 */
package com.selrelio.tools;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import javax.imageio.ImageIO;

public class Test {
    public static void main(String[] args) {
        try {
            // Without an argument nothing is done.
            if (args.length > 0) {
                unPack(args[0]);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    public static void unPack(String filePath) throws IOException {
        // Backslashes become slashes so the lastIndexOf("/") below finds the folder on Windows
        // paths too.
        filePath = filePath.replace('\\', '/');
        // E.g. "a/ui.atlas" gives newPath "a/ui", which becomes the output folder, and "a/ui.pack"
        // is the file parsed.
        String newPath = filePath.substring(0, filePath.lastIndexOf("."));

        File file = new File(newPath);
        if (!file.exists()) {
            file.mkdirs();
        }
        HashMap<String, BufferedImage> pages = new HashMap<String, BufferedImage>();


        FileHandle fileHandle = new FileHandle(newPath + ".pack");
        TextureAtlas.TextureAtlasData data = new TextureAtlas.TextureAtlasData(fileHandle, fileHandle.parent(), false);

        // Page images are looked up in the pack's own folder, e.g. "a" for "a/ui".
        final String packDir = newPath.substring(0, newPath.lastIndexOf("/"));
        for (TextureAtlas.TextureAtlasData.Page page : data.getPages()) {
            final String pageName = page.textureFile.name();
            System.out.println(packDir + "/" + pageName);
            BufferedImage bufferedImage = ImageIO.read(new FileHandle(packDir + "/" + pageName).file());
            // Keyed by page file name, so each region finds its page through
            // region.page.textureFile.name().
            pages.put(pageName, bufferedImage);
        }
        for (TextureAtlas.TextureAtlasData.Region region : data.getRegions()) {
            String packPath = newPath + "/" + region.name + ".png";
            System.out.println(region.name + "   " + packPath);
            FileHandle handle = new FileHandle(packPath);
            // Cuts the region's width by height rectangle starting at its left and top offsets out
            // of the loaded page image.
            final BufferedImage bufferedImage = pages.get(region.page.textureFile.name())
                    .getSubimage(region.left, region.top, region.width, region.height);

            ImageIO.write(bufferedImage, "PNG", handle.file());
        }
    }
}
