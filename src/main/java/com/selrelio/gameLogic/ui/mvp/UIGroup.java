package com.selrelio.gameLogic.ui.mvp;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Array;

/**
 * Base of the MVP panels: keeps the registered presenters and a one-shot close callback.
 */
public abstract class UIGroup extends Group {

	private final Array<Contract.IPresenter<?>> presenters = new Array<>();
	private Runnable closeRun;

	public void create() {
	}

	/** Runs the close callback once and removes the presenters. Util.pageRemove is left to subclasses. */
	protected void close() {
		Runnable r = closeRun;
		closeRun = null;
		if (r != null) {
			r.run();
		}
		for (Contract.IPresenter<?> p : presenters) {
			p.remove();
		}
	}

	protected abstract void refresh();

	public void setClose(Runnable r) {
		closeRun = r;
	}

	protected void addPresenters(Contract.IPresenter<?>... presenters) {
		for (Contract.IPresenter<?> p : presenters) {
			if (!this.presenters.contains(p, true)) {
				this.presenters.add(p);
			}
		}
	}
}
