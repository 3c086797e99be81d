package com.selrelio.core.xml;

/** One enemy of a wave: its enemy config id (monster_value.data), spawn point (y-down) and facing (-1 left, 1 right). */
public class EnemyData {
	public int id, x, y, dir;

	public EnemyData(int id, int x, int y, int dir) {
		this.id = id;
		this.x = x;
		this.y = y;
		this.dir = dir;
	}
}
