/*
 * A test screen that shakes the whole stage up and down on SPACE, with two sliders that set the
 * shake amplitude and repeat count and a markup-coloured text actor that shows the current values.
 * loadAssets queues the spines, texture regions, particle effect 13 and font1.fnt, and init
 * fetches that font and those images, so init relies on those loads having finished. The slider
 * listeners write the shakeAmplitude and shakeCount fields, and gKeyDown reads them on each SPACE
 * press. init also places progress widgets, a label and a kill button on the top layer, and adds
 * the CallPhone overlay when a call is active.
 */
package com.selrelio.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.selrelio.core.exSprite.GTextActor;
import com.selrelio.core.util.GScreen;
import com.selrelio.core.util.GameLayer;
import com.selrelio.core.util.GameStage;
import com.selrelio.gameLogic.button.CircularProgress;
import com.selrelio.gameLogic.button.HelioProgressActor;
import com.selrelio.gameLogic.button.KillButton;
import com.selrelio.gameLogic.button.SlideProgress;
import com.selrelio.gameLogic.scene.GameAssist;
import com.selrelio.gameLogic.ui.CallPhone;
import com.zifeiyu.AssetManger.GAssetsManager;
import com.zifeiyu.Particle.GParticleSystem;
import com.zifeiyu.tools.Tools;

public class ShakeScreen extends GScreen {

	BitmapFont font;
	/**
	 * Amplitude in pixels and number of shake cycles; the values are read when SPACE is pressed,
	 * so a slider change only affects the next shake, not one already running.
	 */
	private int shakeAmplitude = 5,shakeCount=3;
	
	/**
	 * ZF and CS are placeholders replaced by showText; the [RED]...[] tags are font colour markup
	 * and only render as colour because init turns on markupEnabled.
	 */
	private final String context="振幅:[RED]ZF[]像素\n次数:[RED]CS[]次";
	
	/**
	 * For example, showText(5, 3) puts 5 in place of ZF and 3 in place of CS, which gives the
	 * default text shown at start.
	 */
	private String showText(int amplitude,int count){
		return context.replace("ZF", String.valueOf(amplitude)).replace("CS", String.valueOf(count));
	}
	
	@Override
	public void dispose() {
	}
	
	@Override
	public boolean gKeyDown(int keycode) {

		switch (keycode) {
		case Keys.SPACE:
			// Each cycle moves up by the amplitude, back down, down again and back up, so it nets
			// zero and lasts 4 × 0.015 = 0.06 s; with the defaults that is 3 cycles of ±5 px over
			// 0.18 s. Pressing SPACE again mid-shake stacks another action, and because every
			// cycle nets zero the stage still ends where it started.
			GameStage.getStage().addAction(Actions.repeat(shakeCount, Actions.sequence(
					Actions.moveBy(0, shakeAmplitude, 0.015f, Interpolation.bounceOut),
					Actions.moveBy(0, -shakeAmplitude, 0.015f, Interpolation.bounceOut),
					Actions.moveBy(0, -shakeAmplitude, 0.015f, Interpolation.bounceOut),
					Actions.moveBy(0, shakeAmplitude, 0.015f, Interpolation.bounceOut))));
			break;
		case Keys.A:
			GameAssist.addParticle(13, GameLayer.sprite.getGroup(), 400, 200, true);
			break;
		case Keys.B:
			GameAssist.addActivitys(400,300,-1);
			break;
		default:
			break;
		}

		// Every key, including SPACE, A and B, still goes on to the base handler.
		return super.gKeyDown(keycode);
	}

	@Override
	public void init() {

		// Effect 13 was queued in loadAssets; its particle system is built here, before the A key
		// can spawn that effect.
		new GParticleSystem(13);
		GameStage.addActor(new Image(Tools.getImage(6)),GameLayer.bottom);
		
		font = GAssetsManager.getBitmapFont("font/font1.fnt");
		// The same font object is used by the text actor and the Label, so both parse [COLOR] tags
		// instead of showing them literally.
		font.getData().markupEnabled=true;
		final GTextActor textActor = new GTextActor(font);
		textActor.setText(showText(shakeAmplitude, shakeCount));
		textActor.setPosition(200, 200);
		
		TextureRegionDrawable down = MenuScreen.getRegionDrawable(2, 10, Color.RED);
		TextureRegionDrawable knob = MenuScreen.getRegionDrawable(10, 12, Color.WHITE);
		Slider.SliderStyle style = new Slider.SliderStyle(down, knob);

		// The range 1..50 with step 1 keeps the amplitude at least 1, and the (int) cast in the
		// listener loses nothing because values are whole.
		final Slider zfSlider = new Slider(1, 50, 1, false, style);
		zfSlider.setValue(shakeAmplitude);
		zfSlider.setPosition(200, 300);
		final Slider csSlider = new Slider(1, 10, 1, false, style);
		csSlider.setValue(shakeCount);
		csSlider.setPosition(200, 320);
		// Each listener updates only its own field but re-renders the text with both fields, so
		// the text always shows the current pair.
		csSlider.addListener(new ChangeListener() {
			
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				
				shakeCount=(int) csSlider.getValue();
				textActor.setText(showText(shakeAmplitude, shakeCount));
			}
		});
		zfSlider.addListener(new ChangeListener() {
			
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				
				shakeAmplitude=(int) zfSlider.getValue();
				textActor.setText(showText(shakeAmplitude, shakeCount));
				
			}
		});
		
		GameStage.addToLayer(GameLayer.top,zfSlider,csSlider,textActor);
		
		
		SlideProgress progress = new SlideProgress(Tools.getImage(502), Tools.getImage(494), Tools.getImage(495));
		progress.setMax(0, 1, 0.01f);
		progress.debugAll();
		progress.setPosition(250, 100);
		progress.setValue(0.5f);
		
		Label.LabelStyle style2 = new Label.LabelStyle(font, Color.WHITE);
		
		// The [RED] tag colours the middle phrase, and [WHITE] switches back for the rest of the
		// text.
		Label label = new Label("雷古曼，把太古教授之前做好的[RED]爆裂飞镖[][WHITE]\n拿出来！",style2);
		label.setPosition(400, 100);
		label.setWrap(false);
		label.debug();
		
		GameStage.addToLayer(GameLayer.top,label);
		
		Tools.loadParticleEffect(34);
		
		Gdx.app.error("GDX", "ShakeScreen.init()");
		
		HelioProgressActor helioProgress = new HelioProgressActor(Tools.getImage(475));
		helioProgress.setPosition(424, 240, Align.center);
		helioProgress.setTB(2, 10);
		helioProgress.setPercentage(100);
		
		helioProgress.debug();
		
		final CircularProgress circularProgress = new CircularProgress(Tools.getImage(433), true, true);
		circularProgress.setPosition(424, 240, Align.center);
		circularProgress.setPercent(0);
		// Centred on the same point as helioProgress and drawn at 70% alpha.
		circularProgress.getColor().a=0.7f;
		
		
		GameStage.addToLayer(GameLayer.top,circularProgress);
		
		// After a 1 s delay, time drops by one each time more than 0.1 s has built up, and the
		// percent becomes time/100, so 0 jumps to 0.99, then 0.98, and so on. Resetting timer to 0
		// discards the overshoot, so each step takes at least 0.1 s plus part of a frame, and the
		// full run is a little over 10 s. Returning true once time reaches 0 ends the action.
		circularProgress.addAction(Actions.delay(1, new Action() {
			
			float timer=0;
			int time = 100;
			
			@Override
			public boolean act(float delta) {
				
				timer+=delta;
				
				if(timer>0.1){

					timer=0;
					time--;
					circularProgress.setPercent(time/100.0f);
				}
				
				return time<=0;
			}
		}));
		
		KillButton button = new KillButton(Tools.getImage(476), Tools.getImage(475));
		button.setPosition(543, 357);
		GameStage.addToLayer(GameLayer.top, button);
		
		
		// The overlay is a single shared instance; it is built with initUI and attached only while
		// a call is active.
		if(CallPhone.getCallPhone().isCall()){
			
			CallPhone callPhone = CallPhone.getCallPhone();
			callPhone.initUI();
			GameStage.addToLayer(GameLayer.top, callPhone);
		}
		

		
	}

	/**
	 * Only queues assets; init runs after loading and reads the font, images and effect 13 queued
	 * here.
	 */
	@Override
	public void loadAssets() {
		
		GAssetsManager.loadSpine(11);
		GAssetsManager.loadSpine("moster_01");
		GAssetsManager.loadSpine("moster_02");
		GAssetsManager.loadSpine("Skill");
		
		Tools.loadTextureRegion(6);
		Tools.loadParticleEffect(13);
		Tools.loadPackTextureRegion(6);
		GAssetsManager.loadBitmapFont("font/font1.fnt");
		
	}
	

}
