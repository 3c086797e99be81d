/*
 * Shows a row of four icons, each paired with a number read from the activity data, in one shared
 * group. getActivityFrame creates the group on first use, and init builds the icons and number
 * sprites and fills them in. init also registers a handler for event 5, and each time that event
 * fires the handler calls refreshNum to read the data again. Until init runs, nums is empty, so
 * refreshNum changes nothing.
 */
package com.selrelio.gameLogic.group;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Array;
import com.selrelio.core.exSprite.GNumSprite;
import com.selrelio.gameLogic.act.event.DefaultData;
import com.selrelio.gameLogic.act.event.GEvent;
import com.selrelio.gameLogic.act.event.GEvents;
import com.selrelio.gameLogic.button.TextureActor;
import com.selrelio.gameLogic.data.ActivityData;
import com.selrelio.gameLogic.data.GameData;
import com.zifeiyu.tools.Tools;

public class ActivityFrame extends Group {

    private static ActivityFrame activityFrame;

    /**
     * Sprite i shows getActivity(i), so its index must match the icon order built in init.
     */
    private Array<GNumSprite> nums = new Array<GNumSprite>(4);

    private ActivityFrame() {
        setSize(280, 44);
    }

    public static ActivityFrame getActivityFrame () {
        if (activityFrame == null) {
            activityFrame = new ActivityFrame();
        }
        return activityFrame;
    }

    private void refreshNum() {
        ActivityData data = GameData.getActivityData();
        for (int i = 0; i < nums.size; i++) {
            nums.get(i).setNum(data.getActivity(i));
        }
    }

    public void init() {
        // Clearing both the children and nums first lets init run again without leaving old
        // sprites or stale entries behind.
        clear();
        nums.clear();
        for (int i = 0; i < 4; i++) {
            TextureActor textureActor = new TextureActor(Tools.getImage(382+i));
            // Icons sit 70 px apart, so four of them span the 280 px width set in the constructor.
            // Each number sits 55 px right of and 20 px above its icon, e.g. the third (i = 2) at
            // 195, 20.
            textureActor.setPosition(i*70, 0);
            addActor(textureActor);

            GNumSprite numSprite = GNumSprite.getNumSprite(Tools.getImage(512), 0, "+", -3, (byte)3);
            numSprite.setPosition(i*70+55, 20);
            nums.add(numSprite);
            addActor(numSprite);
        }
        refreshNum();

        GEvent defaultGEvent = GEvent.event(5);
        defaultGEvent.setExecute(new GEvent.Execute<DefaultData>() {
            @Override
            public void execute(DefaultData data) {
                refreshNum();
            }
        });
        GEvents.addEvent(defaultGEvent);
    }
}
