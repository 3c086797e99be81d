/*
 * Plays a queue of Receive entries one at a time on a single shared instance. A showGif call
 * clears the queue, adds the entries (each gets this group as its notice), calls start and
 * attaches the group. Every cancel, fail or success from the current entry calls execute, which
 * shrinks and frees that entry and shows the next. After the last one the group removes itself and
 * end runs the callback.
 */
package com.selrelio.gameLogic.group;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Array;
import com.selrelio.core.action.CustomActions;
import com.selrelio.core.message.NoticeInterface;
import com.selrelio.core.util.GameLayer;
import com.selrelio.core.util.GameStage;
import com.selrelio.gameLogic.scene.GameScreen;
import com.selrelio.tools.Util;

/**
 * 兑奖表丶
 * 
 */

public class ReceiveGroup extends UIFill implements NoticeInterface{
	private static ReceiveGroup receiveGroup;
	/**
	 * Position of the next entry to show; reset to 0 by start.
	 */
	private int index;

	private Runnable runnable;
	private Receive receive;
	private Array<Receive> receiveArray = new Array<Receive>(3);


	/**
	 * Runs the end callback first, then undoes start's Util.pageAdd and empties the group.
	 */
	private void end() {
		if (runnable != null) {
			System.err.println("end??!!");
			runnable.run();
		}
		Util.pageRemove();
		clear();
		setSize(0, 0);
	}

	/**
	 * Called once by start and then once per entry outcome. With three entries it shows entries 0,
	 * 1 and 2, and the fourth call ends the sequence.
	 */
	private void execute() {
		if (receive != null) {
			receive.addAction(Actions.sequence(Actions.scaleTo(0.4f, 0.4f, 0.02f), CustomActions.FreeActor()));
		}

		if (index < receiveArray.size) {
			receive = receiveArray.get(index);
			receive.setScale(0.4f);
			// Grows from 0.4 to full size in 0.1 s, then to 1.2 as an overshoot.
			receive.addAction(Actions.sequence(Actions.scaleTo(1, 1, 0.1f), CustomActions.scaleTo(1.2f, 1.2f, 0.06f, CustomActions.linear)));
			addActor(receive);
			index++;
		} else {
			System.out.println("    index=" + index + "   receiveArray.size=" + receiveArray.size);
			// Reached on the very first call when the queue is empty, so the callback then runs at
			// once.
			remove();
			end();
		}
	}
	
	public static ReceiveGroup receiveGroup() {
		if (receiveGroup == null) {
			receiveGroup = new ReceiveGroup();
		}
		// Clears any callback left from an earlier show. Only the Runnable overload sets a new
		// one.
		receiveGroup.runnable = null;
		return receiveGroup;
	}
	
	/**
	 * Does nothing when group is null.
	 */
	public static void showGif(Group group, Receive... receive) {
		if (group != null) {
			ReceiveGroup gifGroup = receiveGroup();
			gifGroup.initUI();
			gifGroup.addReceive(receive);
			group.addActor(gifGroup);
			gifGroup.start();
		}
	}
	
	/**
	 * 兑奖信息丶
	 * @param runnable 回调
	 * @param group	    动画表演在这个表丶
	 * @param receives   兑奖结果的表丶
	 */
	public static void showGif(Runnable runnable, Group group, Receive... receives) {
		ReceiveGroup gifGroup = receiveGroup();
		gifGroup.initUI();
		gifGroup.setEndRunnable(runnable);
		if(receives != null)
		gifGroup.addReceive(receives);
		// Starts before attaching, so with no entries end has already run by the time the group is
		// added.
		gifGroup.start();
		if (group == null) {
			GameStage.addToLayer(GameLayer.max, gifGroup);
		} else {
			group.addActor(gifGroup);
		}
	}
	
	public static void showGif(Receive... receives) {
		ReceiveGroup group = receiveGroup();
		group.initUI();
		group.addReceive(receives);
		group.start();
		GameStage.addToLayer(GameLayer.max, group);
	}


	public static void showGifMax(Receive... receives) {
		ReceiveGroup group = receiveGroup();
		group.initUI();
		if(receives != null)
		group.addReceive(receives);
		group.start();
		GameStage.addToLayer(GameLayer.max, group);
	}
	

	
	public void addReceive(Array<Receive> receivers) {
		if (receivers != null) {
			for (Receive r : receivers) {
				if (r != null) {
					r.setParentNotice(this);
					receiveArray.add(r);
				}
			}
		} else {
			Gdx.app.error("GDX", "ReceiveGroup.addReceive() receivers is null");
		}
	}
	
	public void addReceive(Receive... receivers) {
		if (receivers != null) {
			for (Receive r : receivers) {
				if (r != null) {
					r.setParentNotice(this);
					receiveArray.add(r);
				}
			}
		} else {
			Gdx.app.error("GDX", "ReceiveGroup.addReceive() receivers is null");
		}
	}


	@Override
	public void initUI() {
		// The queue is always cleared, even when gameBaginLiBao skips the base setup.
		receiveArray.clear();
		
		if(GameScreen.gameBaginLiBao) return;
		super.initUI();
	}
	

	/**
	 * All three outcomes simply advance to the next entry.
	 */
	@Override
	public void sendCancel() {
		execute();
	}

	@Override
	public void sendFail() {
		execute();
	}

	@Override
	public void sendSuccess() {
		execute();
	}


	public void setEndRunnable(Runnable endRunnable) {
		runnable = endRunnable;
	}


	public void start() {
		index = 0;
		receive = null;
		// Paired with Util.pageRemove in end.
		Util.pageAdd();
		execute();
	}

}
