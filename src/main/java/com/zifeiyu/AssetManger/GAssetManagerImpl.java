/*
 * Asset manager over internal files that registers four synchronous loaders. One is a generic
 * Object loader that passes the file to a callback from the caller. The others load Spine
 * skeletons together with the atlas of the same base name, particle effects whose emitter images
 * come from Tools, and act maps parsed by ActMap. The manager loads the dependencies a loader
 * declares before calling its load, so load can fetch them with get.
 */
package com.zifeiyu.AssetManger;

import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.assets.loaders.SynchronousAssetLoader;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.Array;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SkeletonJson;
import com.selrelio.core.xml.ActMap;
import com.zifeiyu.tools.Tools;

/**
 * libGDX AssetManager on internal files, with loaders for custom data, Spine skeletons, particle
 * effects (emitter images taken from Tools.getImage) and act maps.
 */
public class GAssetManagerImpl extends AssetManager {

	/** User callback run once, on the render thread, when the queue reaches its key. */
	public static interface GDataAssetLoad {
		Object load(String fileName, FileHandle file);
	}

	/**
	 * Carries the callback for one custom-data load; the Object loader reads it from here.
	 */
	static class DataParameter extends AssetLoaderParameters<Object> {
		GDataAssetLoad load;
	}

	public GAssetManagerImpl() {
		super(new InternalFileHandleResolver());
		FileHandleResolver r = getFileHandleResolver();
		setLoader(Object.class, new SynchronousAssetLoader<Object, DataParameter>(r) {
			public Object load(AssetManager m, String fileName, FileHandle file, DataParameter p) {
				// Whatever the callback returns is stored as the asset; a DataParameter must be
				// given when loading, since p is dereferenced here.
				return p.load.load(fileName, file);
			}

			public Array<AssetDescriptor> getDependencies(String fileName, FileHandle file, DataParameter p) {
				return null;
			}
		});
		// spine/<name>.json with its atlas spine/<name>.atlas as a dependency
		setLoader(SkeletonData.class, new SynchronousAssetLoader<SkeletonData, AssetLoaderParameters<SkeletonData>>(r) {
			public SkeletonData load(AssetManager m, String fileName, FileHandle file, AssetLoaderParameters<SkeletonData> p) {
				// The atlas was declared as a dependency and is already loaded, so get returns it
				// at once.
				return new SkeletonJson(m.get(atlas(fileName), TextureAtlas.class)).readSkeletonData(file);
			}

			public Array<AssetDescriptor> getDependencies(String fileName, FileHandle file, AssetLoaderParameters<SkeletonData> p) {
				Array<AssetDescriptor> deps = new Array<AssetDescriptor>();
				deps.add(new AssetDescriptor<TextureAtlas>(atlas(fileName), TextureAtlas.class));
				return deps;
			}
		});
		// dataPartical/*.px; the textures or packs of the emitter images are dependencies
		setLoader(ParticleEffect.class, new SynchronousAssetLoader<ParticleEffect, AssetLoaderParameters<ParticleEffect>>(r) {
			public ParticleEffect load(AssetManager m, String fileName, FileHandle file, AssetLoaderParameters<ParticleEffect> p) {
				ParticleEffect effect = new ParticleEffect();
				// loadEmitters reads only the emitter settings; the images are set below instead
				// of being loaded from files.
				effect.loadEmitters(file);
				for (ParticleEmitter emitter : effect.getEmitters()) {
					Array<Sprite> sprites = new Array<Sprite>();
					for (String path : emitter.getImagePaths())
						sprites.add(new Sprite(Tools.getImage(Tools.getImageId(path))));
					emitter.setSprites(sprites);
				}
				// the camera is y-down
				effect.flipY();
				return effect;
			}

			public Array<AssetDescriptor> getDependencies(String fileName, FileHandle file, AssetLoaderParameters<ParticleEffect> p) {
				// The effect file is parsed here to list its images, and again in load.
				ParticleEffect effect = new ParticleEffect();
				effect.loadEmitters(file);
				Array<AssetDescriptor> deps = new Array<AssetDescriptor>();
				for (ParticleEmitter emitter : effect.getEmitters())
					for (String path : emitter.getImagePaths())
						deps.add(Tools.getImageAsset(Tools.getImageId(path)));
				return deps;
			}
		});
		// tmx/<act>, parsed by ActMap
		setLoader(ActMap.class, new SynchronousAssetLoader<ActMap, AssetLoaderParameters<ActMap>>(r) {
			public ActMap load(AssetManager m, String fileName, FileHandle file, AssetLoaderParameters<ActMap> p) {
				return new ActMap(file);
			}

			public Array<AssetDescriptor> getDependencies(String fileName, FileHandle file, AssetLoaderParameters<ActMap> p) {
				return null;
			}
		});
	}

	private static String atlas(String json) {
		// Cuts off the last five characters, the ".json", and adds ".atlas": spine/hero.json
		// becomes spine/hero.atlas.
		return json.substring(0, json.length() - 5) + ".atlas";
	}
}
