/*
 * Static facade over one libGDX Stage whose root holds a GameLayerGroup for every GameLayer. init
 * creates these groups in enum order and must run first, because nearly every other method
 * dereferences the stage. Each frame, act re-sorts the layers that have a comparator, runs the
 * registered update services and then the stage's actors, and advances a capped game clock. render
 * then clears the screen to clearColor and draws. getIndex and isUpdate turn that clock into fixed
 * logic ticks of length sleepTime, and initDebug adds an overlay fed by a statistics service.
 */
package com.selrelio.core.util;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.ScreenUtils;
import com.badlogic.gdx.utils.SnapshotArray;
import com.badlogic.gdx.utils.Sort;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.selrelio.tools.GameLayerGroup;
import com.zifeiyu.AssetManger.GRes;
import com.zifeiyu.tools.Tools;

import java.util.Comparator;
import java.util.Iterator;
import java.util.Vector;

public final class GameStage{

	private static Stage stage;
	/**
	 * Services are keyed by name; registering under an existing name replaces the earlier service,
	 * and updateServices drops any service whose update returns true.
	 */
	private static ObjectMap<String, GUpdateService> updateServices = new ObjectMap<String, GameStage.GUpdateService>();

	private static float deltaTime;
	/**
	 * Sum of the clamped deltas added by act, not wall time; getIndex divides it by sleepTime.
	 */
	private static float gameTime;
	private static Color clearColor = Color.BLACK;
	private static float cameraOffsetX;
	private static float cameraOffsetY;

	// 游戏逻辑每帧执行的间隔（单位：秒）
	private static float sleepTime = 1 / 30f;

	// 上次逻辑帧的索引
	private static long lastIndex = 0;

	/**
	 * Per frame the order is layer sorting, then services, then the stage's actors, then the game
	 * clock, so actors acting this frame already see the new child order.
	 */
	public static void act(float delta) {
		sortLayers();
		updateServices(delta);
		stage.act(delta);

		// The clamp uses Gdx's own frame delta, not the argument: with sleepTime 1/30, a 0.1 s
		// hitch adds only about 0.033 s to gameTime, so the game clock falls behind real time
		// after slow frames.
		deltaTime = Math.min(Gdx.graphics.getDeltaTime(), sleepTime);
		gameTime += deltaTime;
	}

	/**
	 * 获取Actor路径
	 * 
	 * @param actor
	 * @return
	 */
	public static String actorPath(Actor actor) {

		StringBuffer roadPath = new StringBuffer();
		roadPath.append(actor);
		Group father = actor.getParent();

		// Appends each ancestor's toString, nearest first, stopping when getParent returns null
		// above the root.
		while (father != null) {
			roadPath.append("<---" + father);
			father = father.getParent();
		}
		return roadPath.toString();
	}

	public static void addActor(Actor actor, int layerIndex) {
		GameLayer layer = GameLayer.getLayer(layerIndex);
		addActorToMyStage(layer, actor);
	}

	public static void addActor(Actor actor, int groupIndex, int layerIndex) {
		GameLayer layer = GameLayer.getLayer(layerIndex);
		addActorToMyStage(layer, actor);
	}

	public static void addActor(Actor actor, int group, GameLayer layer) {
		addActorToMyStage(layer, actor);
	}

	public static void addActor(Actor actor, GameLayer layer) {
		addActorToMyStage(layer, actor);
	}

	/**
	 * Every addActor overload ends here; the actor goes to the end of the layer's child list, so
	 * unless the layer has a comparator it draws above earlier children of that layer.
	 */
	public static void addActorToMyStage(GameLayer layer, Actor actor) {
		getLayer(layer).addActor(actor);
	}

	/**
	 * A null or empty varargs array adds nothing.
	 */
	public static void addToLayer(GameLayer layer, Actor... actors) {
		if (actors != null && actors.length > 0)
			for (int i = 0; i < actors.length; i++)
				addActor(actors[i], layer);
	}

	/**
	 * 清除所有层
	 */
	public static void clearAllLayers() {
		// Only children are removed; the layer groups stay attached to the root, so actors can be
		// added again right away. System.gc afterwards is only a request to the JVM.
		GameLayer[] layers = GameLayer.values();
		for (int i = 0; i < layers.length; i++)
			clearLayer(layers[i]);
		System.gc();
	}

	/**
	 * 清除组里的所有子actor
	 * 
	 * @param layer
	 */
	public static void clearLayer(GameLayer layer) {
		layer.getGroup().clearChildren();
	}

	public static void clearListeners() {
		getStageLayer().clearListeners();
	}

	public static void clearStage() {
		clearAllLayers();
		// Stage.clear also clears the root, so the layer groups leave the stage while each
		// GameLayer keeps its group; actors added to a layer afterwards are not drawn until init
		// builds a new stage and layers.
		stage.clear();
	}

	/**
	 * Called in enum order, so the group of a later layer is drawn over those of earlier ones.
	 */
	private static void createLayer(GameLayer layer) {
		GameLayerGroup group = new GameLayerGroup();
		layer.init(group);
		stage.addActor(group);
	}

	public static Actor getActorAtLayer(GameLayer layer, String name) {
		return getLayer(layer).findActor(name);
	}

	public static SpriteBatch getBatch() {
		return (SpriteBatch) stage.getBatch();
	}

	public static OrthographicCamera getCamera() {
		return (OrthographicCamera) stage.getCamera();
	}

	public static float getCameraOffsetX() {
		return cameraOffsetX;
	}

	public static float getCameraOffsetY() {
		return cameraOffsetY;
	}

	/**
	 * 获取每帧执行的时间
	 * 
	 * @return
	 */
	public static float getDelta() {
		return deltaTime;
	}

	private static int fpsCount;

	private static int timeCount;

	private static int fps = 60;

	protected static int avgFps = 60;

	/**
	 * 获取当前每秒的帧数
	 * 
	 * @return FPS
	 */
	public static int getFPS() {
		return fps;
	}

	/**
	 * 获取游戏总共执行的时间
	 * 
	 * @return
	 */
	public static float getGameTime() {
		return gameTime;
	}

	/**
	 * 获取游戏当前的逻辑帧
	 * 
	 * @return
	 */
	public static int getIndex() {
		// Integer tick number, truncated: gameTime 0.05 with sleepTime 1/30 gives 1.5, so 1.
		return (int) (gameTime / sleepTime);
	}

	public static GameLayerGroup getLayer(GameLayer layer) {
		return layer.getGroup();
	}

	public static Matrix4 getProjectionMatrix() {
		return getBatch().getProjectionMatrix();
	}

	private static int renderCalls;
	private static int totalRenderCalls;

	public static int getRenderCalls() {
		return renderCalls;
	}

	public static Group getRoot() {
		return stage.getRoot();
	}

	public static float getSleepTime() {
		return sleepTime;
	}

	public static Stage getStage() {
		return stage;
	}

	/**
	 * Flattens the tree into its leaf actors: Groups are recursed into but not counted themselves,
	 * and an actor named "debugActor" is skipped.
	 */
	private static Vector<Actor> getStageActor(Group stageActor) {
		Vector<Actor> vector = new Vector<Actor>();
		SnapshotArray<Actor> actors = stageActor.getChildren();
		actors.begin();
		for (int i = 0; i < actors.size; i++) {
			Actor actor = actors.get(i);
			if (actor instanceof Group) {
				vector.addAll(getStageActor((Group) actor));
			} else {
				if (actor.getName() == null || !actor.getName().equals("debugActor"))
					vector.add(actor);
			}
		}
		actors.end();
		return vector;
	}

	public static float getStageHeight() {
		return stage.getHeight();
	}

	public static Group getStageLayer() {
		return stage.getRoot();
	}

	public static float getStageWidth() {
		return stage.getWidth();
	}

	public static Matrix4 getTransformMatrix() {
		return getBatch().getTransformMatrix();
	}

	public static float getZoom() {
		return getCamera().zoom;
	}

	public static void init(int fixedWidth, int fixedHeight) {
		initStage(fixedWidth, fixedHeight);
		initAllLayers();
	}

	private static void initAllLayers() {
		GameLayer[] layers = GameLayer.values();
		for (int i = 0; i < layers.length; i++)
			createLayer(layers[i]);
	}

	/**
	 * Adds a text overlay straight to the root, outside every layer, plus a "debugUpdate" service;
	 * it must run after init, and the overlay draws after every layer group that init created.
	 */
	protected static void initDebug() {

		// bitmap
		font = GRes.loadDefaultFont();
		font.setColor(Color.GREEN);

		// debug actor
		Actor debugActor = new Actor() {

			@Override
			public void draw(Batch batch, float parentAlpha) {
				// The shared builder is emptied and refilled on every draw; the text sits at the
				// actor position plus the Tools offsets, which translate also moves, so it follows
				// the camera shift.
				buff.setLength(0);
				buff.append("pause : " + pause + "\r\n");
				buff.append("fps : " + fps + "\r\n");
				buff.append("maxSpritesInBatch : " + maxSpritesInBatch + "\r\n");
				buff.append("renderCalls : " + renderCalls + "\r\n");
				buff.append("totalRenderCalls : " + totalRenderCalls + "\r\n\r\n");
				buff.append("javaHeap : " + javaHeap + " b\r\n");
				buff.append("nativeHeap : " + nativeHeap + " b\r\n\r\n");
				buff.append("updateServices : " + updateServices.size + " \r\n");
				buff.append("stageActorCount : " + stageActorcount + " \r\n");
				buff.append("Tools.setOffX : " + Tools.setOffX + " \r\n");
				font.draw(batch, buff, getX() + Tools.setOffX, getY() + Tools.setOffY);
			}
		};
		debugActor.setName("debugActor");
		stage.addActor(debugActor);

		Gdx.app.debug("GDX", "act postion is " + debugActor.getX() + "\u3000" + debugActor.getY());

		registerUpdateService("debugUpdate", new GUpdateService() {

			@Override
			public boolean update(float delta) {
				fps = Gdx.graphics.getFramesPerSecond();

				// Zero readings are left out of the running average: samples 60 and 50 give
				// fpsCount 110, timeCount 2, avgFps 55.
				if (fps > 0) {
					fpsCount += fps;
					timeCount++;

					avgFps = fpsCount / timeCount;
				}

				fps = Gdx.graphics.getFramesPerSecond();
				maxSpritesInBatch = getBatch().maxSpritesInBatch;
				renderCalls = getBatch().renderCalls;
				totalRenderCalls = getBatch().totalRenderCalls;
				// Both heap figures are divided by 1024 before being stored.
				javaHeap = Gdx.app.getJavaHeap() / 1024;
				nativeHeap = Gdx.app.getNativeHeap() / 1024;
				stageActorcount = getStageActor(getStageLayer()).size();
				// Returning false keeps this service registered for every later frame, so
				// getStageActor walks the whole actor tree on each act.
				return false;
			}
		});
	}

	private static void initStage(int fixedWidth, int fixedHeight) {
		stage = new Stage();
		stage.getRoot().setName("Root");
		// yDown true puts the origin at the top left with y growing downward, over a fixedWidth by
		// fixedHeight view.
		getCamera().setToOrtho(true, fixedWidth, fixedHeight);
		// Makes this stage the only input processor, replacing any earlier one.
		Gdx.input.setInputProcessor(stage);
	}

	private static boolean pause = false;

	public static boolean isPause() {
		return pause;
	}

	/**
	 * 判断游戏是否应该执行一次逻辑
	 * 
	 * @return
	 */
	public static boolean isUpdate() {
		// True when at least one tick boundary was crossed since the previous call; because
		// lastIndex is then updated, a second call within the same tick returns false. Example:
		// lastIndex 1 and index 1 give false; index 3 gives true.
		boolean update = !(getIndex() - lastIndex < 1);
		lastIndex = getIndex();
		return update;
	}

	private static boolean pauseUpdateServices = false;

	public static boolean isUpdateServicesPause() {
		return pauseUpdateServices;
	}

	public static void registerUpdateService(String name, GUpdateService updateService) {
		// Null services are ignored.
		if (updateService != null)
			updateServices.put(name, updateService);
	}

	public static void removeActor(Actor actor) {
		GameLayer[] layers = GameLayer.values();
		// Each layer is asked to remove the actor; layers that don't hold it are left unchanged.
		for (int i = 0; i < layers.length; i++)
			getLayer(layers[i]).removeActor(actor);
	}

	public static void removeActor(GameLayer layer, Actor actor) {
		getLayer(layer).removeActor(actor);
	}

	/**
	 * Each array is walked in turn, null slots are skipped, and each remaining actor is removed
	 * from every layer.
	 */
	public static void removeActorForArray(Actor[]... group) {
		for (Actor[] actor : group) {
			for (int j = 0; j < actor.length; j++) {
				if (actor[j] != null) {
					removeActor(actor[j]);
				}
			}
		}
	}

	public static void removeMoreActor(Actor... actor) {
		for (Actor ac : actor) {
			removeActor(ac);
		}
	}

	public static void removeUpdateService(GUpdateService updateService) {
		// Looks the name up by identity; when the service isn't registered the key is null and the
		// name overload does nothing.
		removeUpdateService(updateServices.findKey(updateService, true));
	}

	public static void removeUpdateService(String name) {
		if (name != null)
			updateServices.remove(name);
	}

	private static int maxSpritesInBatch;
	private static long javaHeap, nativeHeap;

	public static void render() {
		Gdx.gl.glClearColor(clearColor.r, clearColor.g, clearColor.b, clearColor.a);
		// Only the color buffer is cleared; depth and stencil are left as they are.
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		stage.draw();
	}

	/**
	 * Stores the given Color object itself, so later changes to that object alter the clear color.
	 */
	public static void setClearColor(Color color) {
		clearColor = color;
	}

	public static void setPause(boolean pause) {
		GameStage.pause = pause;
	}

	/**
	 * 设置游戏执行逻辑帧的周期<br>
	 * 例如：每秒执行30次逻辑，则传入的参数为：1/30f
	 * 
	 * @param sleepTime
	 */
	public static void setSleepTime(float sleepTime) {
		GameStage.sleepTime = sleepTime;
	}

	public static void setUpdateServicesPause(boolean pause) {
		pauseUpdateServices = pause;
	}

	protected static void setViewport(int width, int height) {
		stage.getViewport().setScreenSize(width, height);
	}

	protected static void setViewport(Viewport vp) {
		stage.setViewport(vp);
	}

	public static void setZoom(float zoom) {
		getCamera().zoom = zoom;
	}

	/**
	 * Reorders the group's child array in place, which changes both draw order and the order in
	 * which children act.
	 */
	public static void sort(Group group, Comparator com) {
		Sort.instance().sort(group.getChildren(), com);
	}

	public static void sort(GameLayer layer) {
		sort(getLayer(layer), layer.getComparator());
	}

	/**
	 * Layers without a comparator keep their insertion order.
	 */
	private static void sortLayers() {
		GameLayer[] layers = GameLayer.values();
		for (int i = 0; i < layers.length; i++) {
			if (layers[i].getComparator() != null)
				sort(layers[i]);
		}
	}

	/**
	 * The Tools offsets and the camera move by the same amount, so code reading the offsets, such
	 * as the debug overlay, stays aligned with the view.
	 */
	public static void translate(float x, float y) {
		Tools.setOffX += x;
		Tools.setOffY += y;
		stage.getCamera().translate(x, y, 0);
	}

	private static StringBuilder buff = new StringBuilder();
	private static BitmapFont font;

	private static int stageActorcount;

	/**
	 * While paused, no service runs and none is removed; a service returning true is removed
	 * through the iterator right after its update, so it never runs again.
	 */
	public static void updateServices(float deltaTime) {
		if (pauseUpdateServices)
			return;

		Iterator<GUpdateService> iterator = updateServices.values().iterator();
		while (iterator.hasNext()) {
			GUpdateService updateService = iterator.next();
			if (updateService.update(deltaTime))
				iterator.remove();
		}
	}

	public static void zoom(float amountZoom) {
		getCamera().zoom += amountZoom;
	}

	public void dispose() {
		stage.dispose();
	}

	public TextureRegion getScreenSnapshot() {
		return ScreenUtils.getFrameBufferTexture();
	}

	public static interface GStageBorder {
		public void drawHorizontalBorder(SpriteBatch batch, float width, float height);

		public void drawVerticalBorder(SpriteBatch batch, float height, float width);

	}

	/**
	 * Called once per act with the frame delta; returning true unregisters the service.
	 */
	public static interface GUpdateService {
		public boolean update(float deltaTime);
	}

}
