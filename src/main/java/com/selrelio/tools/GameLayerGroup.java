package com.selrelio.tools;

import com.badlogic.gdx.scenes.scene2d.Group;

/** Full-screen container of one GameLayer. */
public class GameLayerGroup extends Group {
}
