/*
 * Builds the layered backgrounds for the game's three scenes and later releases their textures.
 * getBg picks a builder by id and records that id in a static field. Each builder creates an
 * AutoBg from a backdrop layer and a group holding a base image plus overlays at fixed positions.
 * unloadBg reads the recorded id, so it frees the images of the most recent getBg call and must
 * follow it to release the right set.
 */
package com.selrelio.gameLogic.group;

import com.zifeiyu.tools.Tools;

public final class ManageBg {

    private static AutoBg bg1(float coverWidth) {

        AutoBg.Bg bg = new AutoBg.Bg(Tools.getImage(7));
        bg.setRate(0.5f);

        AutoBg.BgGroup bgGroup = new AutoBg.BgGroup();

        bgGroup.setRate(0);

        AutoBg.Bg bg1 = new AutoBg.Bg(Tools.getImage(6));
        AutoBg.Bg lou = new AutoBg.Bg(Tools.getImage(4));
        lou.setPosition(95, 380);
        AutoBg.Bg zhe = new AutoBg.Bg(Tools.getImage(5));
        zhe.setPosition(745, 384);
        // The group's width comes from the base image, not from how far the overlays extend.
        bgGroup.setWidth(bg1.getWidth());
        bgGroup.add(bg1,lou, zhe);

        return new AutoBg(coverWidth, bg, bgGroup);
    }

    private static AutoBg bg2(float coverWidth) {

        AutoBg.Bg bg = new AutoBg.Bg(Tools.getImage(11));
        bg.setRate(0.5f);

        AutoBg.BgGroup bgGroup = new AutoBg.BgGroup();

        bgGroup.setRate(0);

        AutoBg.Bg bg1 = new AutoBg.Bg(Tools.getImage(10));
        AutoBg.Bg lou1 = new AutoBg.Bg(Tools.getImage(12));
        lou1.setPosition(0, 380);
        AutoBg.Bg lou2 = new AutoBg.Bg(Tools.getImage(8));
        lou2.setPosition(230, 404);
        AutoBg.Bg lou3 = new AutoBg.Bg(Tools.getImage(9));
        lou3.setPosition(370, 380);
        AutoBg.Bg lou4 = new AutoBg.Bg(Tools.getImage(12));
        lou4.setPosition(615, 380);
        AutoBg.Bg lou5 = new AutoBg.Bg(Tools.getImage(8));
        lou5.setPosition(820, 404);
        AutoBg.Bg lou6 = new AutoBg.Bg(Tools.getImage(9));
        lou6.setPosition(995, 380);
        bgGroup.setWidth(bg1.getWidth());
        // Three overlay images are each placed twice, the second copy further right, e.g. image 12
        // at x 0 and x 615.
        bgGroup.add(bg1,lou1, lou3 , lou4 , lou6 ,lou2 ,lou5);

        return new AutoBg(coverWidth, bg, bgGroup);
    }

    private static AutoBg bg3(float coverWidth) {

        AutoBg.Bg bg = new AutoBg.Bg(Tools.getImage(16));
        bg.setRate(0.5f);

        AutoBg.BgGroup bgGroup = new AutoBg.BgGroup();

        bgGroup.setRate(0);

        AutoBg.Bg bg1 = new AutoBg.Bg(Tools.getImage(15));
        AutoBg.Bg lou = new AutoBg.Bg(Tools.getImage(13));
        lou.setPosition(140, 382);
        AutoBg.Bg zhe = new AutoBg.Bg(Tools.getImage(14));
        zhe.setPosition(880, 384);
        bgGroup.setWidth(bg1.getWidth());
        bgGroup.add(bg1,lou, zhe);

        return new AutoBg(coverWidth, bg, bgGroup);
    }

    /**
     * Id of the layout last built by getBg. It starts at 0, which unloadBg's default branch treats
     * as layout 1.
     */
    private static int bgId;

    public static AutoBg getBg(int bgId , float coverWidth) {
        AutoBg autoBg = null;
        switch (bgId) {
            case 1:
                autoBg = bg1(coverWidth);
                break;
            case 2:
                autoBg = bg2(coverWidth);
                break;
            case 3:
                autoBg = bg3(coverWidth);
                break;
            // Any id other than 2 or 3 builds layout 1 but still stores the raw id. unloadBg's
            // default branch then frees layout 1's images, so building and unloading stay matched.
            default:
                autoBg = bg1(coverWidth);
                break;

        }

        ManageBg.bgId = bgId;
        return autoBg;
    }

    /**
     * Each case unloads exactly the image indexes its builder fetched: 4 to 7 for layout 1, 8 to
     * 12 for layout 2 and 13 to 16 for layout 3.
     */
    public static void unloadBg () {
        switch (bgId) {
            case 1:
            default:
                Tools.unloadTextureRegion(7);
                Tools.unloadTextureRegion(6);
                Tools.unloadTextureRegion(5);
                Tools.unloadTextureRegion(4);
                break;
            case 2:
                Tools.unloadTextureRegion(8);
                Tools.unloadTextureRegion(9);
                Tools.unloadTextureRegion(10);
                Tools.unloadTextureRegion(11);
                Tools.unloadTextureRegion(12);
                break;
            case 3:
                Tools.unloadTextureRegion(13);
                Tools.unloadTextureRegion(14);
                Tools.unloadTextureRegion(15);
                Tools.unloadTextureRegion(16);
                break;

        }
    }
}
