/*
 * Boots the app in desktop mode to the menu, checks Tools' lookup of images by index against the
 * asset manager, then loads every asset PAK_ASSETS lists. Indexes 0 and 91 must map to single
 * textures under imageOther, and each pack's first and last index to a region of that pack's
 * atlas. After queuing all packs, particles, spines, sounds, music and two fonts, update is pumped
 * until done, and each is checked, along with the Spine animations the game plays.
 */
package com.zifeiyu.tools;

import static org.junit.Assert.*;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;
import com.esotericsoftware.spine.SkeletonData;
import com.selrelio.GMain;
import com.selrelio.PhoneHost;
import com.selrelio.gameLogic.act.alien.AlienState;
import com.selrelio.gameLogic.act.enemy.EnemyState;
import com.selrelio.gameLogic.constant.A;
import com.selrelio.pak.PAK_ASSETS;
import com.selrelio.screen.MenuScreen;
import com.zifeiyu.AssetManger.GAssetsManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Tools' image lookup by index, and every asset PAK_ASSETS names loads in the running app. */
@RunWith(RobolectricTestRunner.class)
public class AssetsTest implements PAK_ASSETS {
	@After
	public void reset() {
		GMain.OS = false;
	}

	private static void start() {
		GMain.OS = true;
		assertTrue(new PhoneHost().until(MenuScreen.class, 300));
	}

	private static String base(int image) {
		// Drops the extension, so "a.png" becomes "a", the form atlas regions are found by.
		return imageNameStr[image].substring(0, imageNameStr[image].lastIndexOf('.'));
	}

	@Test
	public void imageIndexResolvesToItsPack() {
		start();
		for (int i : new int[] { 0, 91 }) {
			assertEquals("imageOther/" + imageNameStr[i], Tools.getImageAsset(i).fileName);
			Texture t = GAssetsManager.get("imageOther/" + imageNameStr[i], Texture.class);
			assertSame(t, Tools.getImage(i).getTexture());
		}
		for (String[] pack : packNameStr) {
			String path = "imageAll/" + pack[2] + ".pack";
			// pack[0] is the pack's first index and pack[1] one past its last, so both ends of
			// each range are checked.
			for (int i : new int[] { Integer.parseInt(pack[0]), Integer.parseInt(pack[1]) - 1 }) {
				assertEquals(path, Tools.getImageAsset(i).fileName);
				TextureRegion r = Tools.getImage(i);
				TextureAtlas.AtlasRegion a = GAssetsManager.get(path, TextureAtlas.class).findRegion(base(i));
				assertSame(a.getTexture(), r.getTexture());
				assertEquals(a.getRegionWidth(), r.getRegionWidth());
				assertEquals(a.getRegionHeight(), r.getRegionHeight());
				assertTrue(r.isFlipY());// y-down camera
			}
		}
		// The id lookup accepts a backslash path and an upper-case extension.
		assertEquals(3, Tools.getImageId("imageOther\\bg.JPG"));
	}

	@Test
	public void everyAssetLoads() {
		start();
		for (int i = 0; i < packNameStr.length; i++)
			Tools.loadPackTextureRegion(i);
		for (int i = 0; i < DATAPARTICAL_NAME.length; i++)
			GAssetsManager.loadParticleEffect(i);
		for (int i = 0; i < SPINE_NAME.length; i++)
			GAssetsManager.loadSpine(i);
		for (int i = 0; i < SOUND_NAME.length; i++)
			GAssetsManager.loadSound(i);
		for (int i = 0; i < MUSIC_NAME.length; i++)
			GAssetsManager.loadMusic(i);
		GAssetsManager.loadBitmapFont(FONT_PATH + "font1.fnt");
		GAssetsManager.loadBitmapFont(FONT_PATH + "info.fnt");
		// update returns true only once everything queued has loaded, so this empty loop blocks
		// until then.
		while (!GAssetsManager.update()) {
		}
		for (int i = 0; i < IMG_LEN; i++)
			assertTrue(imageNameStr[i], Tools.getImage(i).getRegionWidth() > 0);
		for (int i = 0; i < SOUND_NAME.length; i++)
			assertTrue(SOUND_NAME[i], GAssetsManager.isLoaded(SOUND_PATH + SOUND_NAME[i]));
		for (int i = 0; i < MUSIC_NAME.length; i++)
			assertTrue(MUSIC_NAME[i], GAssetsManager.isLoaded(MUSIC_PATH + MUSIC_NAME[i]));
		for (int i = 0; i < DATAPARTICAL_NAME.length; i++)
			assertTrue(DATAPARTICAL_NAME[i], GAssetsManager.getParticleEffect(i).getEmitters().size > 0);
		assertTrue(GAssetsManager.isLoaded(FONT_PATH + "info.fnt") && GAssetsManager.isLoaded(FONT_PATH + "font1.fnt"));

		// the Spine animations the code plays
		Array<String> states = new Array<String>();
		// Each of heroes 0 to 4 must have every AlienState animation, its relo spine an
		// "animation", and ACTChuChang an animation named after that relo spine.
		for (AlienState s : AlienState.values())
			states.add(s.animation());
		for (int id = 0; id < 5; id++) {
			animations(SPINE_NAME[A.alienAnimationName(id)], states.toArray(String.class));
			animations(A.reloAnimationName(id), "animation");
			animations("ACTChuChang", A.reloAnimationName(id));
		}
		states.clear();
		for (EnemyState s : EnemyState.values())
			states.add(s.animation());
		// Spines 13 to 25 must each have every EnemyState animation.
		for (int i = 13; i <= 25; i++)
			animations(SPINE_NAME[i], states.toArray(String.class));
		animations("Skill", "stand", "gingaSkill1", "gingaSkill2", "gingaSkill3", "gingaSkill4", "sailuoArrow",
				"sailuoArrow2", "mebiusSkill1");
		animations("fengmian", "chuxian", "putong");
		animations("BossChuchang", "animation");
	}

	private static void animations(String spine, String... names) {
		// findAnimation returns null for a missing name, and the assertion message gives both
		// spine and animation name.
		SkeletonData data = GAssetsManager.getSpine(spine);
		for (String n : names)
			assertNotNull(spine + " " + n, data.findAnimation(n));
	}
}
