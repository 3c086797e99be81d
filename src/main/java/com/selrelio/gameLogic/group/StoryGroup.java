/*
 * Shows a story dialogue one line at a time from a single shared instance. A caller fetches it
 * with getStoryGroup(), loads a story with have(), may set an end callback, and then builds it
 * with initUI. Each touch calls next(), which follows the nextId links through the story items and
 * swaps the portrait, name image and text. A negative id or a missing item ends the dialogue: the
 * group is removed and the callback runs. With no story loaded, initUI removes the group at once.
 */
package com.selrelio.gameLogic.group;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.utils.Align;
import com.selrelio.core.action.CustomActions;
import com.selrelio.core.exSprite.GTextActor;
import com.selrelio.core.util.NinePatchActor;
import com.selrelio.gameLogic.button.TextureActor;
import com.selrelio.gameLogic.config.StoryConfig;
import com.selrelio.gameLogic.constant.A;
import com.selrelio.gameLogic.constant.MS;
import com.selrelio.gameLogic.data.EntityData;
import com.selrelio.gameLogic.data.SelectInfo;
import com.selrelio.gameLogic.scene.GameAssist;
import com.zifeiyu.tools.Tools;

/**
 * 剧情对话
 */
public class StoryGroup extends UIFill{
	private StoryConfig.Story story;
	private GTextActor textActor;
	private TextureActor roleActor;
	private Runnable endRunnable;
	private TextureActor nameActor;
	private TextureActor arrow;
	private static StoryGroup storyGroup;
	private int index, image;// 当前故事对话ID/当前故事图片
	private boolean alien;// 当前是否是外星人说话
	
	private StoryGroup(){}
	
	private void end(){
		remove();
		if(endRunnable != null)
			endRunnable.run();
	}
	
	public static StoryGroup getStoryGroup(){
		if(storyGroup == null)
			storyGroup = new StoryGroup();

		// Reset on every fetch, so a story or callback left over from the last dialogue cannot
		// carry over.
		storyGroup.story = null;
		storyGroup.endRunnable = null;
		
		return storyGroup;
	}
	
	public void setEndRunnable(Runnable endRunnable){
		this.endRunnable = endRunnable;
	}
	
	private void next(){
		if(index < 0){
			end();
			return;
		}

		StoryConfig.StoryItem item = story.getItem(index);
		if(item == null)
			end();
		else{
			alien = false;
			image = item.image;
			String text = item.text;
			index = item.nextId;
			
			// Ids of 20 and above mean an alien speaker. For example, 23 becomes alien image 3,
			// while 3 stays boss image 3.
			if(image >= 20){
				image -= 20;
				alien = true;
			}
			
			int bodyResId = !alien ? A.getBossBodyResId(image) : A.getAlienBodyResId(image);
			roleActor.setRegion(Tools.getImage(bodyResId));
			int nameResId = !alien ? A.getBossNameResId(image) : A.getAlienNameResId(image);
			nameActor.setRegion(Tools.getImage(nameResId));

			// Any location other than "left", including null, puts the speaker on the right and
			// the text on the left.
			if(!"left".equals(item.location)){
				roleActor.setPosition(685.5f, 180, Align.center | Align.bottom);
				nameActor.setPosition(90, 324);
				textActor.setPosition(95, 375);
				arrow.setPosition(500, 396);
			}
			else{
				roleActor.setPosition(162.5f, 480 - roleActor.getHeight(), Align.center | Align.bottom);
				nameActor.setPosition(330, 324);
				textActor.setPosition(330, 375);
				arrow.setPosition(770, 396);
			}

			// Clearing first keeps each new line from stacking another endless bob on the arrow.
			arrow.clearActions();
			arrow.addAction(Actions.repeat(RepeatAction.FOREVER, CustomActions.goTo(arrow.getX(), arrow.getY() - 6, 1f, CustomActions.linear)));

			textActor.setText(text);
		}
	}
	
	/**
	 * Loads the named story only when seleXcIndex matches the current selection for test, and
	 * returns true only if a story was found. A mismatch returns false and leaves story as it was.
	 */
	public boolean have(int seleXcIndex, String name, boolean test){
		boolean flg = false;
		
		if(seleXcIndex == SelectInfo.getSelectIndex(test)){
			StoryConfig config = EntityData.getStoryconfig(seleXcIndex);
			if(config != null){
				story = config.getStory(name);
				if(story != null)
					flg = true;
			}
		}else return false;
		
		return flg;
	}
	
	@Override
	public void act(float delta) {
		super.act(delta);

		setX(Tools.setOffX);
	}

	@Override
    public void initUI() {
		super.initUI();
		
        NinePatchActor actor = GameAssist.creatNinePatch(800, 155);
        actor.setPosition(24, 300);
        addActor(actor);
		
        if(story != null){
        	// Starts again at the first item, since the shared instance keeps its index from the
        	// last dialogue.
        	index = 0;
        	
        	roleActor = new TextureActor();
        	nameActor = new TextureActor();
        	
        	arrow = new TextureActor(Tools.getImage(490));
			arrow.setOrigin(Align.center);
			arrow.setScaleY(-1);
        	
            BitmapFont bitmapFont = GameAssist.getBitmapFont1();
            textActor = new GTextActor(bitmapFont);
            textActor.setColor(Color.BLUE);
            textActor.setWidth(400);
            textActor.setHeight(20);
            textActor.setScale(1.2f);
            
            addActor(nameActor);
            addActor(textActor);
            addActor(roleActor);
            addActor(arrow);

            addListener(new InputListener() {
				// Returning false leaves the touch unclaimed. Each touch down moves the dialogue
				// on by one line.
				@Override
				public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
					Gdx.app.debug("GDX", "StoryGroup.initUI().new InputListener() {...}.touchDown()");
					MS.playButton();
					next();
					return false;
				}
			});
            
            // Shows the first item right away, so the box never opens empty.
            next();
        }
        else
        	remove();
	}
}
