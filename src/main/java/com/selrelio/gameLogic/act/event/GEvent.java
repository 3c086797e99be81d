/*
 * Filters broadcasts by id: GEvents.notice hands every event to each registered GEvent, and notice
 * runs the callback only when the id matches and a callback is set.
 */
package com.selrelio.gameLogic.act.event;

/** A listener bound to one event id. */
public class GEvent {
	private final int id;
	@SuppressWarnings("rawtypes")
	private Execute execute;

	private GEvent(int id) {
		this.id = id;
	}

	public static GEvent event(int id) {
		return new GEvent(id);
	}

	public int getId() {
		return id;
	}

	public void setExecute(Execute<? extends GEventData> execute) {
		this.execute = execute;
	}

	@SuppressWarnings("unchecked")
	public void notice(int id, GEventData data) {
		if (id == this.id && execute != null) {
			execute.execute(data);
		}
	}

	public interface Execute<T extends GEventData> {
		void execute(T data);
	}
}
