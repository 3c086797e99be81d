/*
 * Builds a reusable store popup: three tab buttons switch between three stacked content groups,
 * and each content group holds goods items built from a fixed table, each with a buy button that
 * starts a payment. initUI rebuilds the whole tree on each call and registers a page with
 * Util.pageAdd; the close button undoes that through close(), which also runs the callback set
 * with setClose. A purchase goes straight to GMessage.send, or through the TowSure confirmation
 * popup when PopUp.isA() is true, and on success grants the goods and shows a success notice.
 */
package com.selrelio.gameLogic.ui;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.selrelio.core.exSprite.GNumSprite;
import com.selrelio.core.message.GMessage;
import com.selrelio.core.message.NoticeInterface;
import com.selrelio.core.util.GameLayer;
import com.selrelio.core.util.GameStage;
import com.selrelio.core.util.NinePatchActor;
import com.selrelio.gameLogic.ad.ADInfo;
import com.selrelio.gameLogic.ad.ADMessage;
import com.selrelio.gameLogic.button.GroupButton;
import com.selrelio.gameLogic.button.TextureActor;
import com.selrelio.gameLogic.button.TextureButton;
import com.selrelio.gameLogic.button.TouchButton;
import com.selrelio.gameLogic.constant.MS;
import com.selrelio.gameLogic.group.PopUp;
import com.selrelio.gameLogic.scene.GameAssist;
import com.selrelio.gameLogic.ui.components.WealthGroup;
import com.selrelio.tools.PayItem;
import com.selrelio.tools.Util;
import com.zifeiyu.tools.Tools;

public class StoreUI extends Group{
	
	private Group panel;
	
	/**
	 * Indexed by tab: select pairs topButtons.get(i) with gifContents.get(i), so both must hold
	 * the same number of entries, three after initUI.
	 */
	private Array<TouchButton> topButtons = new Array<TouchButton>(3);
	private Array<Group> gifContents = new Array<Group>(3);
	
	/**
	 * One row per goods item, picked by the G_ constants in initUI; for example row 2 {616, 11, 6,
	 * 0, 11} shows image 616, sells pay point 11, prints 6 on its button and shifts the button 11
	 * units on y.
	 */
	private final int[][] info = {
			//imageId, payId, num, offsetX, offsetY
			{613, 0,  29,    0, 0},
			{612, 1,  20,    0, 0},
			{616, 11,  6,    0, 11},
			{618, 9,  29,  -20, 0},
			{617, 10, 20,  -25, 20},
			{614, 13, 6,     0, 0},
			{615, 12, 20,    0, 0},
	};
	
	/**
	 * Run once by close() and then cleared, so setClose must be called again before each opening
	 * that needs it.
	 */
	private Runnable close;
	
	private static StoreUI storeUI;
	private StoreUI() {
		
	}
	
	/**
	 * Runs and drops the close callback, then pops the page that initUI registered with
	 * Util.pageAdd.
	 */
	private void close() {
		if (close != null) {
			close.run();
		}
		close = null;
		Util.pageRemove();
	}
	
	public static StoreUI getStoreUI() {
		if (storeUI == null) {
			storeUI = new StoreUI();
		}
		return storeUI;
	}
	
	public static final int S_GIF = 0, 
			S_GOLD = 1, S_DIAMOND = 2;
	
	/**
	 * Checks and locks the tab whose id equals g, leaves the others clickable, and shows only
	 * content group g; ids equal indexes because initUI gives button i the id i. A g outside 0..2
	 * leaves every tab unchecked and every content group hidden.
	 */
	private void select(int g) {
		for (int i = 0; i < topButtons.size; i++) {
			TouchButton b = topButtons.get(i);
			int id = b.getId();
			b.setChecked(id == g);
			b.setTouchable(id == g ? Touchable.disabled : Touchable.enabled);

			gifContents.get(i).setVisible(i == g);
		}
	}
	public static final int 
		G_0 = 0, 
		G_1 = 1, 
		G_2 = 2, 
		G_3 = 3, 
		G_4 = 4, 
		G_5 = 5, 
		G_6 = 6;
	public void initUI(int g) {
		WealthGroup.getWealthGroup().setCanClick(false);
		ExpUp.getExpUp().close();
		// The singleton is reused, so old children and both arrays are emptied first; otherwise
		// select would walk stale buttons from the previous opening.
		clear();
		
		Util.pageAdd();
		
		topButtons.clear();
		gifContents.clear();
		
		setSize(848, 480);
		addActor(new Image(Tools.getImage(3)));
		
		panel = new Group();
		panel.setSize(770, 380);
		panel.setPosition(40, 80);
		addActor(panel);
		
		NinePatchActor npa = GameAssist.creatNinePatch(770,380);
		panel.addActor(npa);
		
		TextureActor ta = new TextureActor(Tools.getImage(604));
		ta.setPosition(panel.getWidth() / 2, 23, Align.center);
		panel.addActor(ta);
		
		for (int i = 0; i < 3; i++) {
			int id = i + 605;
			// Tab faces use ids 605..607, and both other images use id + 3, that is 608..610.
			TouchButton topButton = new TouchButton(
					Tools.getImage(id), 
					Tools.getImage(id + 3),
					Tools.getImage(id + 3));
			
			topButton.setId(i);
			topButton.setName("touchButton" + i);
			topButton.setPosition(37.5f + i * 104, 60);
			topButtons.add(topButton);
			
			panel.addActor(topButton);
			
			topButton.addListener(new ClickListener() {
				
				@Override
				public void clicked(InputEvent event, float x, float y) {
					// Ignores the later taps of a fast multi-tap so one press switches tabs once.
					if (getTapCount() > 1)
						return;
					MS.playButton();
					TouchButton actor = (TouchButton) event.getListenerActor();
					select(actor.getId());
				}

			});
		}
		
		
		TextureActor gifGb = new TextureActor(Tools.getImage(611));
		gifGb.setName("cbg");
		gifGb.setPosition(37.5f, 107);
		panel.addActor(gifGb);
		
		// All three content groups sit at the same spot over the gifGb background; select keeps
		// just one visible.
		for (int i = 0; i < 3; i++) {
			Group content = new Group();
			content.setSize(695, 239);
			content.setPosition(37.5f, 107);
			panel.addActor(content);
			gifContents.add(content);
		}
		
		/** 下列组件准备好 **/
		Array<GoodsItem> goodsItems = new Array<GoodsItem>(7);
		for (int i = 0; i < info.length; i++) {
			int[] elem = info[i];
			GoodsItem gi = new GoodsItem(Tools.getImage(elem[0]), elem[1], elem[2], elem[3], elem[4]);
			// With ads on, row 1 becomes an ad item: payId and num of -1 make GoodsItem show the
			// ad button instead of a buy button.
			if (isADOpen() && i == 1) {
				gi = new GoodsItem(Tools.getImage(27), -1, -1, 0, 0);
			}
			goodsItems.add(gi);
		}
		/** g = 0 **/
		Group cg = gifContents.get(0);
		GoodsItem goodsi = goodsItems.get(G_0);
		goodsi.setPosition(35, 10);
		GoodsItem goodsi0 = goodsItems.get(G_1);
		goodsi0.setPosition(365, 10);
		cg.addActor(goodsi);
		cg.addActor(goodsi0);
		
		/** g = 1 **/
		cg = gifContents.get(1);
		goodsi = goodsItems.get(G_2);
		goodsi.setPosition(60, 35);
		goodsi0 = goodsItems.get(G_3);
		goodsi0.setPosition(257, 0);
		GoodsItem goodsi1 = goodsItems.get(G_4);
		goodsi1.setPosition(486, 20);
		cg.addActor(goodsi);
		cg.addActor(goodsi0);
		cg.addActor(goodsi1);
		
		/** g = 2 **/
		cg = gifContents.get(2);
		goodsi = goodsItems.get(G_5);
		goodsi.setPosition(35, 0);
		goodsi0 = goodsItems.get(G_6);
		goodsi0.setPosition(365, 0);
		cg.addActor(goodsi);
		cg.addActor(goodsi0);
		
		TextureButton cancel = GameAssist.getAllClose();
		cancel.setPosition(740, -10);
		panel.addActor(cancel);
		
		cancel.addListener(new ClickListener() {
			
			@Override
			public void clicked(InputEvent event, float x, float y) {
				WealthGroup.getWealthGroup().setCanClick(true);
				close();
				remove();
			}
		});
		
		
		// Runs last so the tab state applies to the buttons and groups just built.
		select(g);
	}
	
	public boolean isADOpen() {
		return ADInfo.isADSubPayOpen() && GMessage.isBestirAd();
	}
	
	public void setClose(Runnable close) {
		this.close = close;
	}
	
	/**
	 * One goods tile: the picture sets the tile size, and a buy button showing num is centered
	 * above it at x = width / 2 + offsetX, y = height + 20 + offsetY.
	 */
	public class GoodsItem extends Group {
		private int payId;
		public GoodsItem(TextureRegion picture, int payId, int num, float offsetX, float offsetY) {
			this.payId = payId;
			
		
			TextureActor ta = new TextureActor(picture);
			setSize(ta.getWidth(), ta.getHeight());
			addActor(ta);
			
			GroupButton gb = new GroupButton(Tools.getImage(619), 1, false);
			GNumSprite ns = GNumSprite.getNumSprite(Tools.getImage(622), num, -1, (byte) 6);
			ns.setPosition(55, 10);
			gb.addActor(ns);
			
			// For example a 200x150 picture with offsets (-20, 0) centers the button at (80, 170).
			gb.setPosition(getWidth() / 2 + offsetX, getHeight() + 20 + offsetY, Align.center);
			// clickListener is a field initializer, which Java runs before this constructor body,
			// so it is already set here.
			gb.addListener(clickListener);
			
			// The ad button placement leaves out offsetY, and the buy button is then not added.
			if (payId < 0 && num < 0 && isADOpen()) {
				ADMessage.initADButton4Time(getWidth() / 2 + offsetX, getHeight() + 20, Align.center, 
						this);
			} else {
				addActor(gb);
			}
		}
		
		private ClickListener clickListener = new ClickListener() {
			
			public void clicked(InputEvent event, float x, float y) {
				if (getTapCount() > 1) {
					return;
				}
				MS.playBuyButton();
				// Grants the goods of payId and shows the success notice on the top layer; both
				// success paths below use it.
				final Runnable successRunnable = new Runnable() {
					
					@Override
					public void run() {
						PayItem.executeGoods(payId);
						GameAssist.addBuySuccess(GameStage.getLayer(GameLayer.top));
					}
				};
				NoticeInterface.NoticeAdapter na = new NoticeInterface.NoticeAdapter() {
					
					@Override
					public void sendCancel() {
						// When PopUp.isTowMBSDK() is true, a cancel sends the same pay point once
						// more, and only that send's success grants the goods; a second cancel
						// does nothing.
						if (PopUp.isTowMBSDK()) {
						
							GMessage.send(payId, new NoticeInterface.NoticeAdapter() {
								public void sendSuccess() {
									successRunnable.run();
								}
								public void sendCancel() {
									
								}
							});
						}
					}
					
					@Override
					public void sendSuccess() {
						successRunnable.run();
					}
				};
				// When PopUp.isA() is true the payment waits for the TowSure confirmation, which
				// sends it with this same adapter.
				if (!PopUp.isA()) {
					GMessage.send(payId, na);
				} else {
					TowSure towSure = TowSure.getTowSure();
					towSure.initUI(payId, na);
					GameStage.addToLayer(GameLayer.top, towSure);
				}
			};
			
		};
	}
}
