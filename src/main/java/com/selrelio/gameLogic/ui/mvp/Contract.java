/*
 * Declares paired view and presenter interfaces for the hero, exp book, lock and skill panels. A
 * presenter's init keeps its view and calls create; the presenter then drives the view through its
 * callbacks with data objects. UIGroup calls remove on each registered presenter when its panel
 * closes.
 */
package com.selrelio.gameLogic.ui.mvp;

import com.selrelio.gameLogic.data.AlienData;
import com.selrelio.gameLogic.data.ExpBook;
import com.selrelio.gameLogic.data.LockData;
import com.selrelio.gameLogic.data.SkillData;

/**
 * The view and presenter contracts of the MVP panels.
 */
public interface Contract {

	/**
	 * Base view: create builds it once, from the presenter's init; show and visible update it
	 * later.
	 */
	interface IView {
		void create();

		void show();

		void visible(boolean visible);
	}

	/**
	 * V ties each presenter to its own view type.
	 */
	interface IPresenter<V extends IView> {
		/** Keeps the view and calls view.create(). */
		void init(V view);

		void remove();
	}

	interface IRoleView extends IView {
		void onShowView(AlienData alienData);
	}

	interface IRolePresenter extends IPresenter<IRoleView> {
		void transform(int index);

		void up(int index);

		void skillUp(int alienIndex);

		void oneKeyUp(int index);
	}

	interface IBookView extends IView {
		void onShowBook(int index, ExpBook book);

		void upLevel(int lv);

		void upExp(int exp, int max);

		void buyDiamond(int bookIndex);

		/**
		 * Receives the level before and after and the added stats, for showing an upgrade result.
		 */
		void up(int old, int lv, int addHp, int addA, int addD, int oldF, int newF);
	}

	interface IBookPersenter extends IPresenter<IBookView> {
		void initBook(int index);

		void use(int roleId, int bookIndex);
	}

	interface ILockView extends IView {
		void onCreateView(LockData data);

		void onUpdateView(LockData data);

		/**
		 * Reports the selected spot: its grid, index and data, and whether it is selected.
		 */
		void onCurrentSpot(int grid, int index, LockData data, boolean isSelect);

		void unLock(int grid, LockData data);
	}

	interface ILockPersenter extends IPresenter<ILockView> {
		void charged(int grid);

		void updateView();
	}

	interface ISkillView extends IView {
		void onShowView(AlienData alienData);

		void onShowSkill(int skillId, SkillData skillData, int lv);

		void upSuccess();
	}

	interface ISkillPresenter extends IPresenter<ISkillView> {
		void transform(int alienId);

		void show(int alienId, int skillId);

		void up(int alienId, int skillId);
	}
}
