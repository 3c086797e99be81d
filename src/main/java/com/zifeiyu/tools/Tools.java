package com.zifeiyu.tools;

import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.selrelio.core.util.GameStage;
import com.selrelio.pak.PAK_ASSETS;
import com.zifeiyu.AssetManger.GAssetsManager;

/**
 * Images by IMG_* id: 0-91 are single textures in imageOther/, the rest regions of the packs
 * imageAll/<pack>.pack. Regions are cached per id and flipped in Y for the y-down camera.
 */
public class Tools implements PAK_ASSETS {

	/** Camera offset, kept in step by GameStage.translate. */
	public static float setOffX, setOffY;

	private static final TextureRegion[] images = new TextureRegion[IMG_LEN];

	public static void setOffXY(float x, float y) {
		GameStage.translate(x - setOffX, y - setOffY);
	}

	private static int getPack(int imageId) {
		for (int p = 0; p < packNameStr.length; p++)
			if (imageId >= Integer.parseInt(packNameStr[p][0]) && imageId < Integer.parseInt(packNameStr[p][1]))
				return p;
		return -1;
	}

	private static String getPackPath(int packIndex) {
		return "imageAll/" + packNameStr[packIndex][2] + ".pack";
	}

	private static String getBaseName(String fileName) {
		int dot = fileName.lastIndexOf('.');
		return dot < 0 ? fileName : fileName.substring(0, dot);
	}

	/** The texture or pack that holds the image. */
	public static AssetDescriptor<?> getImageAsset(int imageId) {
		int p = getPack(imageId);
		if (p < 0)
			return new AssetDescriptor<Texture>("imageOther/" + imageNameStr[imageId], Texture.class);
		return new AssetDescriptor<TextureAtlas>(getPackPath(p), TextureAtlas.class);
	}

	/** The id of an image given by file name; directory, extension and case are ignored. */
	public static int getImageId(String path) {
		String name = getBaseName(path.substring(Math.max(path.lastIndexOf('/'), path.lastIndexOf('\\')) + 1));
		for (int i = 0; i < imageNameStr.length; i++)
			if (getBaseName(imageNameStr[i]).equalsIgnoreCase(name))
				return i;
		throw new GdxRuntimeException("No image named " + path);
	}

	/** Shared region of the image, flipped in Y; its texture or pack is loaded now if missing. */
	public static TextureRegion getImage(int imageId) {
		TextureRegion region = images[imageId];
		if (region == null) {
			AssetDescriptor<?> asset = getImageAsset(imageId);
			Object o = GAssetsManager.get(asset.fileName, asset.type);
			if (o instanceof Texture)
				region = new TextureRegion((Texture) o);
			else
				region = new TextureRegion(((TextureAtlas) o).findRegion(getBaseName(imageNameStr[imageId])));
			region.flip(false, true);
			images[imageId] = region;
		}
		return region;
	}

	public static void loadTextureRegion(int imageId) {
		AssetDescriptor<?> asset = getImageAsset(imageId);
		GAssetsManager.load(asset.fileName, asset.type);
	}

	public static void unloadTextureRegion(int imageId) {
		GAssetsManager.unload(getImageAsset(imageId).fileName);
		images[imageId] = null;
	}

	public static void loadPackTextureRegion(int packIndex) {
		GAssetsManager.load(getPackPath(packIndex), TextureAtlas.class);
	}

	public static void unloadPackTextureRegion(int packIndex) {
		GAssetsManager.unload(getPackPath(packIndex));
		for (int i = Integer.parseInt(packNameStr[packIndex][0]); i < Integer.parseInt(packNameStr[packIndex][1]); i++)
			images[i] = null;
	}

	public static void loadParticleEffect(int particleId) {
		GAssetsManager.loadParticleEffect(particleId);
	}
}
