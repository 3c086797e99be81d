/*
 * Shows one row of a six-row claimable reward list. Each row has a background picked by id, a
 * claim button and a status text, all moved down 65 px per id. refresh shows the button only for
 * an unclaimed row whose furthest simple rank index is above the row's threshold; a claimed row
 * hides the button and shows the claimed text. A click pays the row's goods through PayItem,
 * stores that row's claimed flag and switches the row to the claimed text.
 */
package com.selrelio.gameLogic.ui;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.selrelio.core.exSprite.GTextActor;
import com.selrelio.core.util.GamePreferences;
import com.selrelio.gameLogic.button.GroupButton;
import com.selrelio.gameLogic.button.TextureActor;
import com.selrelio.gameLogic.constant.MS;
import com.selrelio.gameLogic.data.Goods;
import com.selrelio.gameLogic.data.SelectInfo;
import com.selrelio.gameLogic.scene.GameAssist;
import com.selrelio.tools.PayItem;
import com.zifeiyu.tools.Tools;

class Item extends Group {
	GroupButton button;
	GTextActor noReceive;
	TextureActor background;
	
	int id;
	/**
	 * Background image per id; an id outside 0 to 5 makes the constructor throw
	 * ArrayIndexOutOfBoundsException.
	 */
	int imageindex[] = {81,84,85,86,87,88};

	public Item(int id) {
		this.id = id;
		background = new TextureActor(Tools.getImage(imageindex[id]));
		button = new GroupButton(Tools.getImage(80));
		noReceive = Recharge.creatText("\u672a\u5b8c\u6210");
		addActor(background);
		addActor(button);
		addActor(noReceive);

		// Row 2, for example, puts its background at y 136 (2*65+6) and its button at y 154.
		background.setPosition(4, id * 65 + 6);
		button.setPosition(230, id * 65 + 24);
		noReceive.setPosition(218, id * 65 + 26);
		
		button.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// ClickListener counts quick repeated clicks as taps 2, 3 and so on; only the
				// first tap pays.
				if(getTapCount() <= 1) {
					MS.playBuyButton();
					PayItem.executeGoods(getGoods(getId()));
					GameAssist.tip("\u9886\u53d6\u6210\u529f");
					button.setVisible(false);
					noReceive.setText("\u5df2\u9886\u53d6");
					noReceive.setVisible(true);
				}
			}
		});
	}
	
	/**
	 * Ids 0 to 5 each give 100 consumeX, 1 expBookC and 20 diamond, and set their own claimed
	 * preference while the Goods is built, before executeGoods runs; any other id returns an empty
	 * Goods and sets no flag.
	 */
	private Goods getGoods(int id) {
		Goods g = new Goods();
		switch (id) {
		case 0:
			g.consumeX = 100;
			g.expBookC = 1;
			g.diamond = 20;
			GamePreferences.getIntance().setIsxiaomihuodong0(true);
			break;
		case 1:

			g.consumeX = 100;
			g.expBookC = 1;
			g.diamond = 20;
			GamePreferences.getIntance().setIsxiaomihuodong1(true);
			break;
		case 2:

			g.consumeX = 100;
			g.expBookC = 1;
			g.diamond = 20;
			GamePreferences.getIntance().setIsxiaomihuodong2(true);
			break;
		case 3:

			g.consumeX = 100;
			g.expBookC = 1;
			g.diamond = 20;
			GamePreferences.getIntance().setIsxiaomihuodong3(true);
			break;
		case 4:

			g.consumeX = 100;
			g.expBookC = 1;
			g.diamond = 20;
			GamePreferences.getIntance().setIsxiaomihuodong4(true);
			break;
		case 5:

			g.consumeX = 100;
			g.expBookC = 1;
			g.diamond = 20;
			GamePreferences.getIntance().setIsxiaomihuodong5(true);
			break;
		default:
			break;
		}
		return g;
	}
	
	private int getId() {
		return id;
	}
	
	/**
	 * Thresholds are 1, 3, 8, 15, 22 and 30 for ids 0 to 5; row 1, for example, becomes claimable
	 * once the furthest simple index is 4. An unclaimed row below its threshold only hides the
	 * button and leaves the text as it was.
	 */
	public void refresh() {
		if (id == 0) {
			if (!GamePreferences.getIntance().isIsxiaomihuodong0()) {
				if (SelectInfo.getSelectSimpleIndex() <= 1) {
					button.setVisible(false);
				}else {
					noReceive.setVisible(false);
					button.setVisible(true);
				}
			}else {
				button.setVisible(false);
				noReceive.setText("\u5df2\u9886\u53d6");
			}
		}
		if (id == 1) {
			if (!GamePreferences.getIntance().isIsxiaomihuodong1()) {
				if (SelectInfo.getSelectSimpleIndex() <= 3) {
					button.setVisible(false);
				}else {
					noReceive.setVisible(false);
					button.setVisible(true);
				}
			}else {
				button.setVisible(false);
				noReceive.setText("\u5df2\u9886\u53d6");
			}
		}
		if (id == 2) {
			if (!GamePreferences.getIntance().isIsxiaomihuodong2()) {
				if (SelectInfo.getSelectSimpleIndex() <= 8) {
					button.setVisible(false);
				}else {
					noReceive.setVisible(false);
					button.setVisible(true);
				}
			}else {
				button.setVisible(false);
				noReceive.setText("\u5df2\u9886\u53d6");
			}
		}
		if (id == 3) {
			if (!GamePreferences.getIntance().isIsxiaomihuodong3()) {
				if (SelectInfo.getSelectSimpleIndex() <= 15) {
					button.setVisible(false);
				}else {
					noReceive.setVisible(false);
					button.setVisible(true);
				}
			}else {
				button.setVisible(false);
				noReceive.setText("\u5df2\u9886\u53d6");
			}
		}
		if (id == 4) {
			if (!GamePreferences.getIntance().isIsxiaomihuodong4()) {
				if (SelectInfo.getSelectSimpleIndex() <= 22) {
					button.setVisible(false);
				}else {
					noReceive.setVisible(false);
					button.setVisible(true);
				}
			}else {
				button.setVisible(false);
				noReceive.setText("\u5df2\u9886\u53d6");
			}
		}
		if (id == 5) {
			if (!GamePreferences.getIntance().isIsxiaomihuodong5()) {
				if (SelectInfo.getSelectSimpleIndex() <= 30) {
					button.setVisible(false);
				}else {
					noReceive.setVisible(false);
					button.setVisible(true);
				}
			}else {
				button.setVisible(false);
				noReceive.setText("\u5df2\u9886\u53d6");
			}
		}
	}
}
