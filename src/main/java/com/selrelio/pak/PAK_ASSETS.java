/*
 * Maps each bundled game asset to a small integer and back to a file name, grouped by asset kind.
 * Most kinds have three parts: a folder prefix, a run of int index constants starting at 0, and a
 * String array whose slot at each index holds that asset's file name. Code that needs a file joins
 * the prefix with NAME[INDEX]; for example, DATABASE_PATH + DATABASE_NAME[DATABASE_TASKCONFIG]
 * gives "database/TaskConfig.xml". Images work differently: they have no folder prefix, and
 * packNameStr splits the image index space into named ranges. Nothing here executes, so
 * correctness rests on every constant and the slot it names staying in step.
 */
package com.selrelio.pak;

/**
 * Every field of an interface is implicitly public, static and final, so classes that implement it
 * can use these names unqualified. The int, boolean and String fields with literal initializers
 * are compile-time constants, which the Java compiler copies into each class that reads them.
 * After renumbering any index, every dependent class has to be recompiled, or it keeps the old
 * number and picks the wrong slot.
 */
public interface PAK_ASSETS {
	/**
	 * A compile-time false constant, so the compiler may leave out code guarded by if
	 * (isDebugMode). Switching it to true only takes effect in classes recompiled afterwards.
	 */
	boolean isDebugMode = false;

	/**
	 * Folder prefix for the data tables. It ends with a slash so plain concatenation works:
	 * DATABASE_PATH + DATABASE_NAME[DATABASE_SKILL_HURT] is "database/" + slot 7, giving
	 * "database/skill_hurt.data".
	 */
	String DATABASE_PATH = "database/";
	/**
	 * Indices 0 to 10 into DATABASE_NAME, one per slot with no gaps. They follow the file names in
	 * alphabetical order ignoring case (AIConfig, alien_value, lock_extra, ...), so adding a file
	 * in its sorted place means renumbering every constant after it and inserting the name at the
	 * same position in the array.
	 */
	int DATABASE_AICONFIG = 0;
	int DATABASE_ALIEN_VALUE = 1;
	int DATABASE_LOCK_EXTRA = 2;
	int DATABASE_LOCK_WULING = 3;
	int DATABASE_MONSTER_VALUE = 4;
	int DATABASE_RANK_RESULT = 5;
	int DATABASE_SHAKECONFIG = 6;
	int DATABASE_SKILL_HURT = 7;
	int DATABASE_STATUSCONFIG = 8;
	int DATABASE_STORYCONFIG = 9;
	int DATABASE_TASKCONFIG = 10;

	/**
	 * Eleven file names in two formats: .xml entries and .data entries sit side by side, so the
	 * extension, not the index, tells which format a slot holds. The array length must stay one
	 * more than the highest DATABASE_ index; a constant past the end makes the lookup throw
	 * ArrayIndexOutOfBoundsException.
	 */
	String[] DATABASE_NAME = { "AIConfig.xml", "alien_value.data",
			"lock_extra.data", "lock_wuling.data", "monster_value.data",
			"rank_result.data","ShakeConfig.xml", "skill_hurt.data",
			"StatusConfig.xml", "StoryConfig.xml", "TaskConfig.xml" };

	/**
	 * Folder for the .px files in DATAPARTICAL_NAME. For example, DATAPARTICAL_PATH +
	 * DATAPARTICAL_NAME[DATAPARTICAL_MON_HURT2] is slot 5, giving "dataPartical/mon_hurt2.px".
	 */
	String DATAPARTICAL_PATH = "dataPartical/";
	/**
	 * Forty-one constants, 0 to 40, numbered in the alphabetical order of their file names
	 * ignoring case. That is why ui_battle_Appear, with its capital letter, sits at 14, between
	 * role_hurt2 at 13 and ui_battle_bisha at 15.
	 */
	int DATAPARTICAL_GAME_BIANSHENG = 0;
	int DATAPARTICAL_GAME_CHUCHANG = 1;
	int DATAPARTICAL_GAME_SHENGLI_LINE = 2;
	int DATAPARTICAL_GINGA_SKILL4 = 3;
	int DATAPARTICAL_MON_HURT1 = 4;
	int DATAPARTICAL_MON_HURT2 = 5;
	int DATAPARTICAL_MON_HURT3 = 6;
	int DATAPARTICAL_MON_SKILL_A23 = 7;
	int DATAPARTICAL_MON_SKILL_A3 = 8;
	int DATAPARTICAL_MON_SKILL_A3A = 9;
	int DATAPARTICAL_MON_SKILL_A5 = 10;
	int DATAPARTICAL_MON_SKILL_A7 = 11;
	int DATAPARTICAL_ROLE_HURT1 = 12;
	int DATAPARTICAL_ROLE_HURT2 = 13;
	int DATAPARTICAL_UI_BATTLE_APPEAR = 14;
	int DATAPARTICAL_UI_BATTLE_BISHA = 15;
	int DATAPARTICAL_UI_BATTLE_BISHAMAN = 16;
	int DATAPARTICAL_UI_BATTLE_FIRE = 17;
	int DATAPARTICAL_UI_BATTLE_GO = 18;
	int DATAPARTICAL_UI_BATTLE_HPFLASH = 19;
	int DATAPARTICAL_UI_EFFECT_BTN1 = 20;
	/**
	 * BTN10 gets 21, ahead of BTN1A, because the order is taken over the whole file name. After
	 * "ui_effect_btn1" the next characters are ".", "0" and "a", and "." < "0" < "a" in character
	 * order, so btn1.px, btn10.px and btn1a.px follow one another.
	 */
	int DATAPARTICAL_UI_EFFECT_BTN10 = 21;
	int DATAPARTICAL_UI_EFFECT_BTN1A = 22;
	int DATAPARTICAL_UI_EFFECT_BTN1B = 23;
	int DATAPARTICAL_UI_EFFECT_BTN1C = 24;
	int DATAPARTICAL_UI_EFFECT_BTN4 = 25;
	int DATAPARTICAL_UI_EFFECT_BTN6 = 26;
	int DATAPARTICAL_UI_EFFECT_BTN7 = 27;
	int DATAPARTICAL_UI_EFFECT_BTN7A = 28;
	int DATAPARTICAL_UI_EFFECT_BTN8 = 29;
	int DATAPARTICAL_UI_EFFECT_BTN8A = 30;
	int DATAPARTICAL_UI_EFFECT_BTN9 = 31;
	int DATAPARTICAL_UI_EFFECT_ICON1 = 32;
	int DATAPARTICAL_UI_EFFECT_ICON2 = 33;
	int DATAPARTICAL_UI_EFFECT_LIGHT = 34;
	int DATAPARTICAL_UI_EFFECT_STAR = 35;
	int DATAPARTICAL_UI_EFFECT_UPLV = 36;
	int DATAPARTICAL_UI_GMCG = 37;
	int DATAPARTICAL_UI_GMCG01 = 38;
	int DATAPARTICAL_UI_JUESE_JIESUO = 39;
	int DATAPARTICAL_UI_TEACH_FINGER = 40;

	/**
	 * Slot i holds the file for the DATAPARTICAL_ constant equal to i. Letter case is kept as
	 * written (ui_battle_Hpflash.px, UI_juese_jiesuo.px), and it matters on case-sensitive file
	 * systems.
	 */
	String[] DATAPARTICAL_NAME = { "game_biansheng.px", "game_chuchang.px",
			"game_shengli_line.px", "ginga_skill4.px", "mon_hurt1.px",
			"mon_hurt2.px", "mon_hurt3.px", "mon_skill_a23.px",
			"mon_skill_a3.px", "mon_skill_a3a.px", "mon_skill_a5.px",
			"mon_skill_a7.px", "role_hurt1.px", "role_hurt2.px",
			"ui_battle_Appear.px", "ui_battle_bisha.px",
			"ui_battle_bishaman.px", "ui_battle_fire.px", "ui_battle_go.px",
			"ui_battle_Hpflash.px", "ui_effect_btn1.px", "ui_effect_btn10.px",
			"ui_effect_btn1a.px", "ui_effect_btn1b.px", "ui_effect_btn1c.px",
			"ui_effect_btn4.px", "ui_effect_btn6.px", "ui_effect_btn7.px",
			"ui_effect_btn7a.px", "ui_effect_btn8.px", "ui_effect_btn8a.px",
			"ui_effect_btn9.px", "ui_effect_icon1.px", "ui_effect_icon2.px",
			"ui_effect_light.px", "ui_effect_star.px", "ui_effect_upLV.px",
			"ui_gmcg.px", "ui_gmcg01.px", "UI_juese_jiesuo.px",
			"ui_teach_finger.px" };

	String DATATXT_PATH = "dataTxt/";
	/**
	 * The only text index, 0, selects "tmxdir.txt", so the full relative path is
	 * "dataTxt/tmxdir.txt".
	 */
	int DATATXT_TMXDIR = 0;

	/**
	 * A one-slot array; any index other than 0 throws ArrayIndexOutOfBoundsException.
	 */
	String[] DATATXT_NAME = { "tmxdir.txt" };

	String DATAUI_PATH = "dataUI/";
	/**
	 * Two numbered series share one index run. LOCK0 to LOCK4 take 0 to 4, and MAP0 starts at 5,
	 * so map k sits at 5 + k: for map3 that is 5 + 3 = 8, the slot holding "map3.json".
	 * Lengthening the lock series would shift every MAP constant.
	 */
	int DATAUI_LOCK0 = 0;
	int DATAUI_LOCK1 = 1;
	int DATAUI_LOCK2 = 2;
	int DATAUI_LOCK3 = 3;
	int DATAUI_LOCK4 = 4;
	int DATAUI_MAP0 = 5;
	int DATAUI_MAP1 = 6;
	int DATAUI_MAP2 = 7;
	int DATAUI_MAP3 = 8;
	int DATAUI_MAP4 = 9;
	int DATAUI_MAP5 = 10;

	/**
	 * Eleven names matching indices 0 to 10. For example, "dataUI/" + DATAUI_NAME[DATAUI_LOCK2]
	 * gives "dataUI/lock2.json".
	 */
	String[] DATAUI_NAME = { "lock0.json", "lock1.json", "lock2.json",
			"lock3.json", "lock4.json", "map0.json", "map1.json", "map2.json",
			"map3.json", "map4.json", "map5.json" };

	String FONT_PATH = "font/";
	/**
	 * Four slots in two pairs. Each .fnt entry is followed by a .png with the same stem plus "_0",
	 * so the image of a pair has the index of its .fnt plus one: FONT1 is 0 and FONT1_0 is 1, INFO
	 * is 2 and INFO_0 is 3.
	 */
	int FONT_FONT1 = 0;
	int FONT_FONT1_0 = 1;
	int FONT_INFO = 2;
	int FONT_INFO_0 = 3;

	String[] FONT_NAME = { "font1.fnt", "font1_0.png", "info.fnt", "info_0.png" };

	/**
	 * Image indices into imageNameStr, running from 0 to 623 with no gaps. Unlike the other kinds
	 * they have no folder constant and are not in alphabetical order; they run in blocks instead.
	 * From 92 upward each block is one row of packNameStr, so an image's position decides which
	 * pack range it falls in. Indices 0 to 91 lie below 92, the first row's start value.
	 */
	int IMG_2000AD = 0;
	int IMG_20AD = 1;
	int IMG_BACK = 2;
	int IMG_BG = 3;
	int IMG_BG1_0 = 4;
	int IMG_BG1_1 = 5;
	int IMG_BG1_3 = 6;
	int IMG_BG1_4 = 7;
	int IMG_BG2_1 = 8;
	int IMG_BG2_2 = 9;
	int IMG_BG2_3 = 10;
	int IMG_BG2_4 = 11;
	int IMG_BG2_5 = 12;
	int IMG_BG3_1 = 13;
	int IMG_BG3_2 = 14;
	int IMG_BG3_3 = 15;
	int IMG_BG3_4 = 16;
	int IMG_DC_ZP = 17;
	int IMG_GG100 = 18;
	int IMG_GG101 = 19;
	int IMG_GGDOUBLE = 20;
	int IMG_GGFREE = 21;
	int IMG_GGFREEZS = 22;
	int IMG_GGFUHUO = 23;
	int IMG_GGMEIRILIBAO = 24;
	int IMG_GGMIANFEILIBAO = 25;
	int IMG_GGONCE = 26;
	int IMG_GGSHANGCHEN001 = 27;
	int IMG_GGSHANGCHEN019 = 28;
	int IMG_GG_BTN_PASS = 29;
	int IMG_GG_BUTTON0 = 30;
	int IMG_GG_BUTTON001 = 31;
	int IMG_GG_BUTTON001DOUBLE = 32;
	int IMG_GG_BUTTON002 = 33;
	int IMG_GG_BUTTON1 = 34;
	int IMG_GG_BUTTON2 = 35;
	int IMG_GG_BUTTON3 = 36;
	int IMG_GG_BUTTON3A = 37;
	int IMG_GG_BUTTON4 = 38;
	int IMG_GG_BUTTON4A = 39;
	int IMG_GG_BUTTON5 = 40;
	int IMG_GG_BUTTON5A = 41;
	int IMG_GG_BUTTON6 = 42;
	int IMG_GG_BUTTON6A = 43;
	int IMG_GG_BUTTON_CLOSE = 44;
	int IMG_GG_DLQ = 45;
	int IMG_GG_GONGGAO1 = 46;
	int IMG_GG_GONGGAO2 = 47;
	int IMG_GG_GONGGAO3 = 48;
	int IMG_GG_SEVENDAY = 49;
	int IMG_GG_SEVENDAY_BTN1 = 50;
	int IMG_GG_SEVENDAY_BTN2 = 51;
	int IMG_GG_SLQ = 52;
	int IMG_GG_TILPS = 53;
	int IMG_GG_TILPS1 = 54;
	int IMG_GG_TILPS2 = 55;
	int IMG_GG_TILPS3 = 56;
	int IMG_GG_ZHANDOU = 57;
	int IMG_HAS = 58;
	/**
	 * JIAZAI05 is 59, below the first pack range, while JIAZAI01 to JIAZAI04 are 220 to 223,
	 * inside the "load" row. Names in one numbered series can therefore land in different ranges,
	 * and the number in a name says nothing about its index.
	 */
	int IMG_JIAZAI05 = 59;
	int IMG_JINGYING = 60;
	int IMG_JINGYINGTUBIAO = 61;
	int IMG_LOGO = 62;
	int IMG_PRICE_A14 = 63;
	int IMG_PRICE_A21 = 64;
	int IMG_PRICE_A28 = 65;
	int IMG_PRICE_B14 = 66;
	int IMG_PRICE_B14B = 67;
	int IMG_PRICE_B21 = 68;
	int IMG_PRICE_B21B = 69;
	int IMG_PRICE_B28 = 70;
	int IMG_PRICE_B28B = 71;
	int IMG_QIANDAO = 72;
	int IMG_QUAN = 73;
	int IMG_RANKBG = 74;
	int IMG_RUMEN = 75;
	int IMG_RUMENTUBIAO = 76;
	int IMG_TOUCH_SCREEN = 77;
	int IMG_XIAOMI00 = 78;
	int IMG_XIAOMI01 = 79;
	int IMG_XIAOMI02 = 80;
	int IMG_XIAOMI03 = 81;
	int IMG_XIAOMI04 = 82;
	int IMG_XIAOMI05 = 83;
	int IMG_XIAOMI06 = 84;
	int IMG_XIAOMI07 = 85;
	int IMG_XIAOMI08 = 86;
	int IMG_XIAOMI09 = 87;
	int IMG_XIAOMI10 = 88;
	int IMG_ZHANDOU073AD = 89;
	int IMG_ZHANSHEN = 90;
	int IMG_ZHANSHENTUBIAO = 91;
	/**
	 * 92 is the first value of the first packNameStr row ("activity"). CHOUJIANG01 through
	 * LEIJICHONGZHI fill 92 to 117.
	 */
	int IMG_CHOUJIANG01 = 92;
	int IMG_CHOUJIANG02 = 93;
	int IMG_CHOUJIANG03 = 94;
	int IMG_CHOUJIANG04 = 95;
	int IMG_CHOUJIANG05 = 96;
	int IMG_CHOUJIANG06 = 97;
	int IMG_GONGGAO003 = 98;
	int IMG_GONGGAO004 = 99;
	int IMG_GONGGAO005 = 100;
	int IMG_GONGGAONEIRONG001 = 101;
	int IMG_GONGGAONEIRONG002 = 102;
	int IMG_HAND = 103;
	int IMG_JIZI001 = 104;
	int IMG_JIZI002 = 105;
	int IMG_JIZI003 = 106;
	int IMG_JIZI004 = 107;
	int IMG_JIZI005 = 108;
	int IMG_JIZI006 = 109;
	int IMG_JIZI007 = 110;
	int IMG_JIZI008 = 111;
	int IMG_JIZI009 = 112;
	int IMG_JIZI010 = 113;
	int IMG_KEFU001 = 114;
	int IMG_KEFU002 = 115;
	int IMG_KEFU003 = 116;
	int IMG_LEIJICHONGZHI = 117;
	/**
	 * 118 opens the "guoguan" row, whose end value is 133. It covers DBSG02 through GUOGUAN011,
	 * fifteen indices.
	 */
	int IMG_DBSG02 = 118;
	int IMG_DBSG03 = 119;
	int IMG_DBSG04 = 120;
	int IMG_DBSG05 = 121;
	int IMG_GUOGUAN001 = 122;
	int IMG_GUOGUAN002 = 123;
	int IMG_GUOGUAN003 = 124;
	int IMG_GUOGUAN004 = 125;
	int IMG_GUOGUAN005 = 126;
	int IMG_GUOGUAN006 = 127;
	int IMG_GUOGUAN007 = 128;
	int IMG_GUOGUAN008 = 129;
	int IMG_GUOGUAN009 = 130;
	int IMG_GUOGUAN010 = 131;
	int IMG_GUOGUAN011 = 132;
	/**
	 * 133 opens "imageAParticle". Its second value, 185, is also the first value of the next row,
	 * where IMG_033 sits.
	 */
	int IMG_005 = 133;
	int IMG_010 = 134;
	int IMG_014 = 135;
	int IMG_016DJ = 136;
	int IMG_025 = 137;
	int IMG_1003A = 138;
	int IMG_210 = 139;
	int IMG_BOSS_DEATHA = 140;
	int IMG_JUMPFOG01B = 141;
	int IMG_LV20A = 142;
	int IMG_POINTY01 = 143;
	int IMG_UI_A208 = 144;
	int IMG_UI_A29 = 145;
	int IMG_UI_GUANKASHENGLI03 = 146;
	int IMG_UI_JINBI01 = 147;
	int IMG_UI_JINBI02 = 148;
	int IMG_UI_JINBI03 = 149;
	int IMG_UI_JINBI04 = 150;
	int IMG_UI_LIGHT_PURPLE = 151;
	int IMG_UI_LS020 = 152;
	int IMG_UI_PAOKU013 = 153;
	int IMG_UI_ZUANSHI01 = 154;
	int IMG_UI_ZUANSHI02 = 155;
	int IMG_UI_ZUANSHI03 = 156;
	int IMG_UI_ZUANSHI04 = 157;
	int IMG_UIGMCG = 158;
	int IMG_UIGMCG34 = 159;
	int IMG_UIWSPARTICLE37_Y = 160;
	int IMG_BS01 = 161;
	int IMG_BS02 = 162;
	int IMG_BTN1A = 163;
	int IMG_BTN1B = 164;
	int IMG_BTN4 = 165;
	int IMG_BTN6A = 166;
	int IMG_BTN9 = 167;
	int IMG_CLONE01 = 168;
	int IMG_GAME_SHENGLI = 169;
	int IMG_HUOHUATA012 = 170;
	int IMG_HUOHUATA013 = 171;
	int IMG_LIGHT_YELLOW01 = 172;
	int IMG_LIGHT_YELLOW02 = 173;
	int IMG_LS016 = 174;
	int IMG_LS020 = 175;
	int IMG_RING = 176;
	int IMG_SDDILIE = 177;
	int IMG_SMOKEN01A = 178;
	int IMG_SQUARE01 = 179;
	int IMG_UI_DADITU_SMOKE01 = 180;
	int IMG_UI_XUANGUAN_JIHUO_BOSS2 = 181;
	int IMG_VIPBOSSHUOQIU = 182;
	int IMG_XIANGOM02 = 183;
	int IMG_YXZ_KONGZHONGZHIYUAN_GUANGSHU = 184;
	/**
	 * 185 starts the "imageParticle" row, whose end value is 220.
	 */
	int IMG_033 = 185;
	int IMG_1003B = 186;
	int IMG_BS014 = 187;
	int IMG_BSCLONE01 = 188;
	int IMG_BSCLONE02 = 189;
	int IMG_HPREDFRAME01 = 190;
	int IMG_UI_TEACH_TIPS01 = 191;
	int IMG_UIGMCGBD = 192;
	int IMG_BOOMP = 193;
	int IMG_GAME_DAJI01 = 194;
	int IMG_GAME_DAJI02 = 195;
	int IMG_GAME_DAJI03 = 196;
	int IMG_GAME_DAJI04 = 197;
	int IMG_HIT14 = 198;
	int IMG_HIT15 = 199;
	int IMG_HIT16 = 200;
	int IMG_HIT18C = 201;
	int IMG_HIT20 = 202;
	int IMG_HIT20A = 203;
	int IMG_HIT21 = 204;
	int IMG_MONAPPEAR01 = 205;
	int IMG_MONAPPEAR02 = 206;
	int IMG_MONAPPEAR03 = 207;
	int IMG_MONAPPEAR04 = 208;
	int IMG_MONAPPEAR05 = 209;
	int IMG_MONSTER12GX01 = 210;
	int IMG_MONSTER12GX02 = 211;
	int IMG_MONSTER12GX03 = 212;
	int IMG_MONSTER12GX04 = 213;
	int IMG_MONSTER12GX06 = 214;
	int IMG_MONSTERGX01 = 215;
	int IMG_MONSTERGX02 = 216;
	int IMG_MONSTERGX03 = 217;
	int IMG_MOVE01 = 218;
	int IMG_TEACH01 = 219;
	/**
	 * 220 to 223 are the four images of the "load" row {"220","224"}.
	 */
	int IMG_JIAZAI01 = 220;
	int IMG_JIAZAI02 = 221;
	int IMG_JIAZAI03 = 222;
	int IMG_JIAZAI04 = 223;
	/**
	 * 224 begins "mainUi", the widest row, with an end value of 382, which spans 382 - 224 = 158
	 * indices.
	 */
	int IMG_CHONGZHI = 224;
	int IMG_CHUANGGUAN001 = 225;
	int IMG_CHUANGGUAN002 = 226;
	int IMG_CHUANGGUAN003 = 227;
	int IMG_CHUANGGUAN004 = 228;
	int IMG_CHUANGGUAN005 = 229;
	int IMG_CHUANGGUAN006 = 230;
	int IMG_CHUANGGUAN007 = 231;
	int IMG_CHUANGGUAN008 = 232;
	int IMG_CHUANGGUAN009 = 233;
	int IMG_CHUANGGUAN010 = 234;
	int IMG_CHUANGGUAN011 = 235;
	int IMG_CHUANGGUAN012 = 236;
	int IMG_CHUANGGUAN013 = 237;
	int IMG_CHUANGGUAN014 = 238;
	int IMG_CHUANGGUAN015 = 239;
	int IMG_CHUANGGUAN016 = 240;
	int IMG_CHUANGGUAN017 = 241;
	int IMG_CHUANGGUAN018 = 242;
	int IMG_CHUANGGUAN019 = 243;
	int IMG_CHUANGGUAN020 = 244;
	int IMG_CHUANGGUAN021 = 245;
	int IMG_CHUANGGUAN022 = 246;
	int IMG_CHUANGGUAN023 = 247;
	int IMG_CHUANGGUAN024 = 248;
	int IMG_CHUANGGUAN025 = 249;
	int IMG_CHUANGGUAN026 = 250;
	int IMG_CHUANGGUAN027 = 251;
	int IMG_CHUANGGUAN028 = 252;
	int IMG_CHUANGGUAN029 = 253;
	int IMG_CHUANGGUAN030 = 254;
	int IMG_CHUANGGUAN031 = 255;
	int IMG_CHUANGGUAN032 = 256;
	int IMG_DUIHUANMA = 257;
	int IMG_GONGGAO = 258;
	int IMG_HENGTIAO = 259;
	int IMG_HUOHUATA001 = 260;
	int IMG_HUOHUATA002 = 261;
	int IMG_HUOHUATA003 = 262;
	int IMG_HUOHUATA004 = 263;
	int IMG_HUOHUATA005 = 264;
	int IMG_HUOHUATA006 = 265;
	int IMG_HUOHUATA007 = 266;
	int IMG_HUOHUATA008 = 267;
	int IMG_HUOHUATA009 = 268;
	int IMG_HUOHUATA010 = 269;
	int IMG_HUOHUATA011 = 270;
	int IMG_HUOHUATA014 = 271;
	int IMG_HUOHUATA015 = 272;
	int IMG_HUOHUATA016 = 273;
	int IMG_HUOHUATA017 = 274;
	int IMG_HUOHUATA019 = 275;
	int IMG_HUOHUATA020 = 276;
	int IMG_HUOHUATA021 = 277;
	int IMG_HUOHUATA022 = 278;
	int IMG_HUOHUATA023 = 279;
	int IMG_HUOHUATA024 = 280;
	int IMG_HUOHUATA025 = 281;
	int IMG_HUOHUATA026 = 282;
	int IMG_HUOHUATA027 = 283;
	int IMG_HUOHUATA028 = 284;
	int IMG_HUOHUATA029 = 285;
	int IMG_HUOHUATA030 = 286;
	int IMG_JIANGLI001 = 287;
	int IMG_JIANGLI002 = 288;
	int IMG_JIANGLI003 = 289;
	int IMG_JIANGLI004 = 290;
	int IMG_JIANGLI005 = 291;
	int IMG_JIANGLI006 = 292;
	int IMG_JIANGLI007 = 293;
	int IMG_JIANGLI008 = 294;
	int IMG_JIANGLI009 = 295;
	int IMG_JIANGLI010 = 296;
	int IMG_JIANGLI011 = 297;
	int IMG_JIANGLI012 = 298;
	int IMG_JINENG001 = 299;
	int IMG_JINENG002 = 300;
	int IMG_JINENG003 = 301;
	int IMG_JINENG004 = 302;
	int IMG_JINENG005 = 303;
	int IMG_JINENG006 = 304;
	int IMG_JINENG007 = 305;
	int IMG_JINGYAN001 = 306;
	int IMG_JINGYAN002 = 307;
	int IMG_JINGYAN003 = 308;
	int IMG_JINGYAN004 = 309;
	int IMG_JINGYAN005 = 310;
	int IMG_JINGYAN006 = 311;
	int IMG_JINGYAN007 = 312;
	int IMG_JINGYAN008 = 313;
	int IMG_JINGYAN009 = 314;
	int IMG_JINGYAN010 = 315;
	int IMG_JINGYAN011 = 316;
	int IMG_JIZI = 317;
	int IMG_KEFU004 = 318;
	int IMG_MIANFEICHOUJIANG = 319;
	int IMG_SHENGJI008 = 320;
	int IMG_SHENGJI009 = 321;
	int IMG_SHENGJI010 = 322;
	int IMG_SHENGJI011 = 323;
	int IMG_SHENGJI012 = 324;
	int IMG_SHENGJI013 = 325;
	int IMG_SHENGJI014 = 326;
	int IMG_SHENGJI015 = 327;
	int IMG_SHENGJI016 = 328;
	int IMG_SHENGJI017 = 329;
	int IMG_SHENGJI018 = 330;
	int IMG_SHENGJI019 = 331;
	int IMG_SHENGJI020 = 332;
	int IMG_SHENGJI021 = 333;
	int IMG_SHENGJI022 = 334;
	int IMG_SHENGJI023 = 335;
	int IMG_SHENGJI024 = 336;
	int IMG_SHENGJI025 = 337;
	int IMG_SHENGJI026 = 338;
	int IMG_SHENGJI027 = 339;
	int IMG_XIAOSANJIAO = 340;
	int IMG_ZHU001 = 341;
	int IMG_ZHU002 = 342;
	int IMG_ZHU003 = 343;
	int IMG_ZHU004 = 344;
	int IMG_ZHU006 = 345;
	int IMG_ZHU007 = 346;
	int IMG_ZHU008 = 347;
	int IMG_ZHU009 = 348;
	int IMG_ZHU010 = 349;
	int IMG_ZHU011 = 350;
	int IMG_ZHU012 = 351;
	int IMG_ZHU013 = 352;
	int IMG_ZHU014 = 353;
	int IMG_ZHU015 = 354;
	int IMG_ZHU016 = 355;
	int IMG_ZHU017 = 356;
	int IMG_ZHU018 = 357;
	int IMG_ZHU019 = 358;
	int IMG_ZHU020 = 359;
	int IMG_ZHU021 = 360;
	int IMG_ZHU022 = 361;
	int IMG_ZHU023 = 362;
	int IMG_ZHU024 = 363;
	int IMG_ZHU025 = 364;
	int IMG_ZHU026 = 365;
	int IMG_ZHU027 = 366;
	int IMG_ZHU028 = 367;
	int IMG_ZHU029 = 368;
	int IMG_ZHU030 = 369;
	int IMG_ZHU031 = 370;
	int IMG_ZHU032 = 371;
	int IMG_ZHU033 = 372;
	int IMG_ZHU034 = 373;
	int IMG_ZHU035 = 374;
	int IMG_ZHU036 = 375;
	int IMG_ZHU037 = 376;
	int IMG_ZHU038 = 377;
	int IMG_ZHU039 = 378;
	int IMG_ZHU040 = 379;
	int IMG_ZHU041 = 380;
	int IMG_ZHU042 = 381;
	/**
	 * 382 starts "playUi", whose end value is 486.
	 */
	int IMG_ACTIVITY001 = 382;
	int IMG_ACTIVITY002 = 383;
	int IMG_ACTIVITY003 = 384;
	int IMG_ACTIVITY004 = 385;
	int IMG_BOSSNAME01 = 386;
	int IMG_BOSSNAME02 = 387;
	int IMG_BOSSNAME03 = 388;
	int IMG_BOSSNAME04 = 389;
	int IMG_BOSSNAME05 = 390;
	int IMG_BOSSNAME06 = 391;
	int IMG_BOSSNAME07 = 392;
	int IMG_BOSSNAME08 = 393;
	int IMG_BOSSNAME09 = 394;
	int IMG_NUMBER_BAOJI = 395;
	int IMG_NUMBER_BOSS = 396;
	int IMG_NUMBER_EXP = 397;
	int IMG_NUMBER_EXP01 = 398;
	int IMG_NUMBER_SHANGHAI = 399;
	int IMG_NUMBER_SHANGHAI01 = 400;
	int IMG_SHADOW = 401;
	int IMG_TONGJI001 = 402;
	int IMG_TONGJI002 = 403;
	int IMG_TONGJI003 = 404;
	int IMG_TONGJI004 = 405;
	int IMG_TONGJI005 = 406;
	int IMG_TONGJI006 = 407;
	int IMG_TONGJI007 = 408;
	int IMG_TONGJI008 = 409;
	int IMG_TONGJI009 = 410;
	int IMG_TONGJI011 = 411;
	int IMG_TONGJI014 = 412;
	int IMG_TONGJI015 = 413;
	int IMG_TONGJI016 = 414;
	int IMG_TONGJI017 = 415;
	int IMG_TONGJI018 = 416;
	int IMG_TONGJI019 = 417;
	int IMG_TONGJI020 = 418;
	int IMG_TONGJI021 = 419;
	int IMG_ZHANDOU001 = 420;
	int IMG_ZHANDOU002 = 421;
	int IMG_ZHANDOU003 = 422;
	int IMG_ZHANDOU005 = 423;
	int IMG_ZHANDOU006 = 424;
	int IMG_ZHANDOU007 = 425;
	int IMG_ZHANDOU008 = 426;
	int IMG_ZHANDOU009 = 427;
	int IMG_ZHANDOU010 = 428;
	int IMG_ZHANDOU011 = 429;
	int IMG_ZHANDOU017 = 430;
	int IMG_ZHANDOU018 = 431;
	int IMG_ZHANDOU019 = 432;
	int IMG_ZHANDOU020 = 433;
	int IMG_ZHANDOU021 = 434;
	int IMG_ZHANDOU022 = 435;
	int IMG_ZHANDOU023 = 436;
	int IMG_ZHANDOU024 = 437;
	int IMG_ZHANDOU025 = 438;
	int IMG_ZHANDOU036 = 439;
	int IMG_ZHANDOU037 = 440;
	int IMG_ZHANDOU038 = 441;
	int IMG_ZHANDOU039 = 442;
	int IMG_ZHANDOU040 = 443;
	int IMG_ZHANDOU041 = 444;
	int IMG_ZHANDOU042 = 445;
	int IMG_ZHANDOU043 = 446;
	int IMG_ZHANDOU044 = 447;
	int IMG_ZHANDOU045 = 448;
	int IMG_ZHANDOU046 = 449;
	int IMG_ZHANDOU047 = 450;
	int IMG_ZHANDOU048 = 451;
	int IMG_ZHANDOU049 = 452;
	int IMG_ZHANDOU050 = 453;
	int IMG_ZHANDOU051 = 454;
	int IMG_ZHANDOU052 = 455;
	int IMG_ZHANDOU053 = 456;
	int IMG_ZHANDOU054 = 457;
	int IMG_ZHANDOU055 = 458;
	int IMG_ZHANDOU056 = 459;
	int IMG_ZHANDOU057 = 460;
	int IMG_ZHANDOU058 = 461;
	int IMG_ZHANDOU059 = 462;
	int IMG_ZHANDOU060 = 463;
	int IMG_ZHANDOU061 = 464;
	int IMG_ZHANDOU062 = 465;
	int IMG_ZHANDOU063 = 466;
	int IMG_ZHANDOU064 = 467;
	int IMG_ZHANDOU065 = 468;
	int IMG_ZHANDOU066 = 469;
	int IMG_ZHANDOU067 = 470;
	int IMG_ZHANDOU068 = 471;
	int IMG_ZHANDOU069 = 472;
	int IMG_ZHANDOU070 = 473;
	int IMG_ZHANDOU071 = 474;
	int IMG_ZHANDOU072 = 475;
	int IMG_ZHANDOU073 = 476;
	int IMG_ZHANDOU074 = 477;
	int IMG_ZHANDOU075 = 478;
	int IMG_ZHANDOU076 = 479;
	int IMG_ZHANDOU077 = 480;
	int IMG_ZHANDOU089 = 481;
	int IMG_ZHANDOU090 = 482;
	int IMG_ZHANDOU091 = 483;
	int IMG_ZHANDOU092 = 484;
	int IMG_ZHANDOU093 = 485;
	/**
	 * 486 starts "public", whose end value is 548.
	 */
	int IMG_CLOSE = 486;
	int IMG_NINE_FRAME = 487;
	int IMG_NINE_INNER = 488;
	int IMG_SHENGJITISHI001 = 489;
	int IMG_SHENGJITISHI002 = 490;
	int IMG_SHENGJITISHI003 = 491;
	int IMG_SHENGJITISHI004 = 492;
	int IMG_SHEZHI001 = 493;
	int IMG_SHEZHI002 = 494;
	int IMG_SHEZHI003 = 495;
	int IMG_SHEZHI004 = 496;
	int IMG_SHEZHI005 = 497;
	int IMG_SHEZHI006 = 498;
	int IMG_SHEZHI007 = 499;
	int IMG_SHEZHI008 = 500;
	int IMG_SHEZHI009 = 501;
	int IMG_SHEZHI010 = 502;
	int IMG_SHEZHI011 = 503;
	int IMG_SHEZHI012 = 504;
	int IMG_TIP01 = 505;
	int IMG_TIP02 = 506;
	int IMG_TIP03 = 507;
	int IMG_TIP04 = 508;
	int IMG_TIP05 = 509;
	int IMG_TIP06 = 510;
	int IMG_TIP07 = 511;
	/**
	 * TONGJI010, 012, 013 and 022 take 512 to 515, inside the "public" range, while the other
	 * TONGJI images (402 to 419) are in "playUi". Likewise ZHANDOU012 onward, at 516 to 547, are
	 * apart from the ZHANDOU images at 420 to 485. Moving a constant between these runs moves its
	 * image into another pack range.
	 */
	int IMG_TONGJI010 = 512;
	int IMG_TONGJI012 = 513;
	int IMG_TONGJI013 = 514;
	int IMG_TONGJI022 = 515;
	int IMG_ZHANDOU012 = 516;
	int IMG_ZHANDOU013 = 517;
	int IMG_ZHANDOU014 = 518;
	int IMG_ZHANDOU015 = 519;
	int IMG_ZHANDOU016 = 520;
	int IMG_ZHANDOU026 = 521;
	int IMG_ZHANDOU027 = 522;
	int IMG_ZHANDOU028 = 523;
	int IMG_ZHANDOU029 = 524;
	int IMG_ZHANDOU030 = 525;
	int IMG_ZHANDOU031 = 526;
	int IMG_ZHANDOU032 = 527;
	int IMG_ZHANDOU033 = 528;
	int IMG_ZHANDOU034 = 529;
	int IMG_ZHANDOU035 = 530;
	int IMG_ZHANDOU078 = 531;
	int IMG_ZHANDOU079 = 532;
	int IMG_ZHANDOU080 = 533;
	int IMG_ZHANDOU081 = 534;
	int IMG_ZHANDOU082 = 535;
	int IMG_ZHANDOU084 = 536;
	int IMG_ZHANDOU085 = 537;
	int IMG_ZHANDOU086 = 538;
	int IMG_ZHANDOU087 = 539;
	int IMG_ZHANDOU088 = 540;
	int IMG_ZHANDOU094 = 541;
	int IMG_ZHANDOU095 = 542;
	int IMG_ZHANDOU096 = 543;
	int IMG_ZHANDOU097 = 544;
	int IMG_ZHANDOU098 = 545;
	int IMG_ZHANDOU099 = 546;
	int IMG_ZHANDOU100 = 547;
	/**
	 * 548 starts "rain", whose end value is 603.
	 */
	int IMG_001YUAN = 548;
	int IMG_10YUAN = 549;
	int IMG_1JIAO = 550;
	int IMG_20YUAN = 551;
	int IMG_29YUAN = 552;
	int IMG_3YUAN = 553;
	int IMG_CHAORENLIBAO = 554;
	int IMG_CHONGCULIBAO = 555;
	int IMG_CLOSE1 = 556;
	int IMG_CLOSE2 = 557;
	int IMG_FUHUO = 558;
	int IMG_GOU = 559;
	int IMG_GOUMAI1 = 560;
	int IMG_GOUMAI2 = 561;
	int IMG_GUOGUANJIANGLI = 562;
	int IMG_JINBI = 563;
	int IMG_JINXU001 = 564;
	/**
	 * Each JINXU image is directly followed by its "_r" counterpart, so the two indices of a pair
	 * differ by 1: 564 and 565, up to 576 and 577.
	 */
	int IMG_JINXU001_R = 565;
	int IMG_JINXU03 = 566;
	int IMG_JINXU03_R = 567;
	int IMG_JINXU10 = 568;
	int IMG_JINXU10_R = 569;
	int IMG_JINXU1JIAO = 570;
	int IMG_JINXU1JIAO_R = 571;
	int IMG_JINXU20 = 572;
	int IMG_JINXU20_R = 573;
	int IMG_JINXU29 = 574;
	int IMG_JINXU29_R = 575;
	int IMG_JINXU3 = 576;
	int IMG_JINXU3_R = 577;
	int IMG_JINYANSHU = 578;
	int IMG_JUJUE1 = 579;
	int IMG_JUJUE2 = 580;
	int IMG_LIJIFUHUO1 = 581;
	int IMG_LIJIFUHUO2 = 582;
	int IMG_LIJIGOUMAI1 = 583;
	int IMG_LIJIGOUMAI2 = 584;
	int IMG_LIJILINGQU1 = 585;
	int IMG_LIJILINGQU2 = 586;
	int IMG_LINGQU = 587;
	int IMG_LINQU2 = 588;
	int IMG_NUM1 = 589;
	int IMG_POPPANLE = 590;
	int IMG_QUXIAO1 = 591;
	int IMG_QUXIAO2 = 592;
	int IMG_SHUIJIN = 593;
	int IMG_TIYANDIJIA = 594;
	int IMG_XIANSHIBAOXIANG = 595;
	int IMG_XINSHOU = 596;
	int IMG_YUANDANLIBAO = 597;
	int IMG_YUZHOUSHUIJING = 598;
	int IMG_ZHANCHANGBAOXIANG = 599;
	int IMG_ZHAOHUANX = 600;
	int IMG_ZHAOHUANDIJIA = 601;
	int IMG_ZHAOHUANMENGBIYOUSI = 602;
	/**
	 * 603 starts "shop", whose end value of 624 equals IMG_LEN.
	 */
	int IMG_JINBIBAOXIANG = 603;
	int IMG_SHANGCHEN001 = 604;
	int IMG_SHANGCHEN002 = 605;
	int IMG_SHANGCHEN003 = 606;
	int IMG_SHANGCHEN004 = 607;
	int IMG_SHANGCHEN005 = 608;
	int IMG_SHANGCHEN006 = 609;
	int IMG_SHANGCHEN007 = 610;
	int IMG_SHANGCHEN008 = 611;
	int IMG_SHANGCHEN009 = 612;
	int IMG_SHANGCHEN010 = 613;
	int IMG_SHANGCHEN011 = 614;
	int IMG_SHANGCHEN012 = 615;
	int IMG_SHANGCHEN013 = 616;
	int IMG_SHANGCHEN014 = 617;
	int IMG_SHANGCHEN015 = 618;
	int IMG_SHANGCHEN016 = 619;
	int IMG_SHANGCHEN017 = 620;
	int IMG_SHANGCHEN018 = 621;
	int IMG_SHANGCHEN019 = 622;
	int IMG_ZUANSHIBAOXIANG = 623;
	/**
	 * One past the highest image index (623, ZUANSHIBAOXIANG), which makes it the count of image
	 * slots rather than an image. imageNameStr[IMG_LEN] lies past the last slot. A new image
	 * appended at 624 means raising this to 625 and adding its name at the end of imageNameStr;
	 * the last packNameStr row still ends at 624 unless its string is raised as well.
	 */
	int IMG_LEN = 624;

	/**
	 * Folder prefix for map tiles. MAPTILES_NAME is empty and no MAPTILES_ index exists, so
	 * nothing can be looked up through it.
	 */
	String MAPTILES_PATH = "maptiles/";

	/**
	 * Zero-length array: any index throws ArrayIndexOutOfBoundsException, and a loop over it runs
	 * zero times.
	 */
	String[] MAPTILES_NAME = {};

	String MUSIC_PATH = "music/";
	/**
	 * Eight indices in alphabetical order of file name ignoring case. For example, bgm_UI (2)
	 * sorts before bgm_zhandou1 (3) because "u" comes before "z".
	 */
	int MUSIC_BGM_BOSS = 0;
	int MUSIC_BGM_CUT = 1;
	int MUSIC_BGM_UI = 2;
	int MUSIC_BGM_ZHANDOU1 = 3;
	int MUSIC_BGM_ZHANDOU2 = 4;
	int MUSIC_BGM_ZHANDOU3 = 5;
	int MUSIC_KAIJI = 6;
	int MUSIC_LOSE = 7;

	/**
	 * Formats are mixed: every entry is .mp3 except bgm_cut.ogg. The extension has to come from
	 * this table, not be assumed from the folder.
	 */
	String[] MUSIC_NAME = { "bgm_boss.mp3", "bgm_cut.ogg", "bgm_UI.mp3",
			"bgm_zhandou1.mp3", "bgm_zhandou2.mp3", "bgm_zhandou3.mp3",
			"kaiji.mp3", "lose.mp3" };

	/**
	 * Row numbers into packNameStr, in the same order as the third element of each row:
	 * PACK_ACTIVITY (0) is "activity" and PACK_SHOP (9) is "shop".
	 */
	int PACK_ACTIVITY = 0;
	int PACK_GUOGUAN = 1;
	int PACK_IMAGEAPARTICLE = 2;
	int PACK_IMAGEPARTICLE = 3;
	int PACK_LOAD = 4;
	int PACK_MAINUI = 5;
	int PACK_PLAYUI = 6;
	int PACK_PUBLIC = 7;
	int PACK_RAIN = 8;
	int PACK_SHOP = 9;
	/**
	 * One row per pack, as {first image index, end image index, pack name}, all stored as strings,
	 * so the numbers must be parsed (for example with Integer.parseInt) before use. Each row's
	 * second value equals the next row's first, and the last ends at 624, IMG_LEN. Reading the
	 * first value as inclusive and the second as exclusive gives ranges with no overlap and no
	 * gap; {"220","224"} then covers 220 to 223, exactly JIAZAI01 to JIAZAI04. These strings are
	 * not derived from the IMG_ constants and must be edited by hand when images are renumbered.
	 */
	String[][] packNameStr = { { "92", "118", "activity" },
			{ "118", "133", "guoguan" }, { "133", "185", "imageAParticle" },
			{ "185", "220", "imageParticle" }, { "220", "224", "load" },
			{ "224", "382", "mainUi" }, { "382", "486", "playUi" },
			{ "486", "548", "public" }, { "548", "603", "rain" },
			{ "603", "624", "shop" } };

	/**
	 * Image file names, with slot i belonging to the IMG_ constant whose value is i. Most are
	 * .png, but back, bg and rankbg are .jpg, and no name carries a folder. Inserting a name
	 * anywhere but the end shifts every later image and every later packNameStr boundary.
	 */
	String[] imageNameStr = { "2000AD.png", "20AD.png", "back.jpg", "bg.jpg",
			"bg1_0.png", "bg1_1.png", "bg1_3.png", "bg1_4.png", "bg2_1.png",
			"bg2_2.png", "bg2_3.png", "bg2_4.png", "bg2_5.png", "bg3_1.png",
			"bg3_2.png", "bg3_3.png", "bg3_4.png", "dc_zp.png", "gg100.png",
			"gg101.png", "ggdouble.png", "ggfree.png", "ggfreezs.png",
			"ggfuhuo.png", "ggmeirilibao.png", "ggmianfeilibao.png",
			"ggonce.png", "ggshangchen001.png", "ggshangchen019.png",
			"gg_btn_pass.png", "gg_button0.png", "gg_button001.png",
			"gg_button001double.png", "gg_button002.png", "gg_button1.png",
			"gg_button2.png", "gg_button3.png", "gg_button3a.png",
			"gg_button4.png", "gg_button4a.png", "gg_button5.png",
			"gg_button5a.png", "gg_button6.png", "gg_button6a.png",
			"gg_button_close.png", "gg_dlq.png", "gg_gonggao1.png",
			"gg_gonggao2.png", "gg_gonggao3.png", "gg_sevenday.png",
			"gg_sevenday_btn1.png", "gg_sevenday_btn2.png", "gg_slq.png",
			"gg_tilps.png", "gg_tilps1.png", "gg_tilps2.png", "gg_tilps3.png",
			"gg_zhandou.png", "has.png", "jiazai05.png", "jingying.png",
			"jingyingtubiao.png", "logo.png", "price_a14.png", "price_a21.png",
			"price_a28.png", "price_b14.png", "price_b14b.png",
			"price_b21.png", "price_b21b.png", "price_b28.png",
			"price_b28b.png", "qiandao.png", "quan.png", "rankbg.jpg",
			"rumen.png", "rumentubiao.png", "touch_screen.png", "xiaomi00.png",
			"xiaomi01.png", "xiaomi02.png", "xiaomi03.png", "xiaomi04.png",
			"xiaomi05.png", "xiaomi06.png", "xiaomi07.png", "xiaomi08.png",
			"xiaomi09.png", "xiaomi10.png", "zhandou073AD.png", "zhanshen.png",
			"zhanshentubiao.png", "choujiang01.png", "choujiang02.png",
			"choujiang03.png", "choujiang04.png", "choujiang05.png",
			"choujiang06.png", "gonggao003.png", "gonggao004.png",
			"gonggao005.png", "gonggaoneirong001.png", "gonggaoneirong002.png",
			"hand.png", "jizi001.png", "jizi002.png", "jizi003.png",
			"jizi004.png", "jizi005.png", "jizi006.png", "jizi007.png",
			"jizi008.png", "jizi009.png", "jizi010.png", "kefu001.png",
			"kefu002.png", "kefu003.png", "leijichongzhi.png", "dbsg02.png",
			"dbsg03.png", "dbsg04.png", "dbsg05.png", "guoguan001.png",
			"guoguan002.png", "guoguan003.png", "guoguan004.png",
			"guoguan005.png", "guoguan006.png", "guoguan007.png",
			"guoguan008.png", "guoguan009.png", "guoguan010.png",
			"guoguan011.png", "005.png", "010.png", "014.png", "016dj.png",
			"025.png", "1003a.png", "210.png", "BOSS_deathA.png",
			"JumpFog01b.png", "LV20A.png", "PointY01.png", "UI_a208.png",
			"UI_a29.png", "UI_guankashengli03.png", "UI_jinbi01.png",
			"UI_jinbi02.png", "UI_jinbi03.png", "UI_jinbi04.png",
			"UI_light_purple.png", "UI_ls020.png", "UI_paoku013.png",
			"UI_zuanshi01.png", "UI_zuanshi02.png", "UI_zuanshi03.png",
			"UI_zuanshi04.png", "UIgmcg.png", "UIgmcg34.png",
			"UIwsparticle37_Y.png", "bs01.png", "bs02.png", "btn1a.png",
			"btn1b.png", "btn4.png", "btn6a.png", "btn9.png", "clone01.png",
			"game_shengli.png", "huohuata012.png", "huohuata013.png",
			"light_yellow01.png", "light_yellow02.png", "ls016.png",
			"ls020.png", "ring.png", "sddilie.png", "smoken01a.png",
			"square01.png", "ui_daditu_smoke01.png",
			"ui_xuanguan_JiHuo_BOSS2.png", "vipbosshuoqiu.png",
			"xiangom02.png", "yxz_kongzhongzhiyuan_guangshu.png", "033.png",
			"1003b.png", "BS014.png", "BSclone01.png", "BSclone02.png",
			"HPredframe01.png", "UI_teach_tips01.png", "UIgmcgBD.png",
			"boomp.png", "game_daji01.png", "game_daji02.png",
			"game_daji03.png", "game_daji04.png", "hit14.png", "hit15.png",
			"hit16.png", "hit18c.png", "hit20.png", "hit20a.png", "hit21.png",
			"monAppear01.png", "monAppear02.png", "monAppear03.png",
			"monAppear04.png", "monAppear05.png", "monster12GX01.png",
			"monster12GX02.png", "monster12GX03.png", "monster12GX04.png",
			"monster12GX06.png", "monsterGX01.png", "monsterGX02.png",
			"monsterGX03.png", "move01.png", "teach01.png", "jiazai01.png",
			"jiazai02.png", "jiazai03.png", "jiazai04.png", "chongzhi.png",
			"chuangguan001.png", "chuangguan002.png", "chuangguan003.png",
			"chuangguan004.png", "chuangguan005.png", "chuangguan006.png",
			"chuangguan007.png", "chuangguan008.png", "chuangguan009.png",
			"chuangguan010.png", "chuangguan011.png", "chuangguan012.png",
			"chuangguan013.png", "chuangguan014.png", "chuangguan015.png",
			"chuangguan016.png", "chuangguan017.png", "chuangguan018.png",
			"chuangguan019.png", "chuangguan020.png", "chuangguan021.png",
			"chuangguan022.png", "chuangguan023.png", "chuangguan024.png",
			"chuangguan025.png", "chuangguan026.png", "chuangguan027.png",
			"chuangguan028.png", "chuangguan029.png", "chuangguan030.png",
			"chuangguan031.png", "chuangguan032.png", "duihuanma.png",
			"gonggao.png", "hengtiao.png", "huohuata001.png",
			"huohuata002.png", "huohuata003.png", "huohuata004.png",
			"huohuata005.png", "huohuata006.png", "huohuata007.png",
			"huohuata008.png", "huohuata009.png", "huohuata010.png",
			"huohuata011.png", "huohuata014.png", "huohuata015.png",
			"huohuata016.png", "huohuata017.png", "huohuata019.png",
			"huohuata020.png", "huohuata021.png", "huohuata022.png",
			"huohuata023.png", "huohuata024.png", "huohuata025.png",
			"huohuata026.png", "huohuata027.png", "huohuata028.png",
			"huohuata029.png", "huohuata030.png", "jiangli001.png",
			"jiangli002.png", "jiangli003.png", "jiangli004.png",
			"jiangli005.png", "jiangli006.png", "jiangli007.png",
			"jiangli008.png", "jiangli009.png", "jiangli010.png",
			"jiangli011.png", "jiangli012.png", "jineng001.png",
			"jineng002.png", "jineng003.png", "jineng004.png",
			"jineng005.png", "jineng006.png", "jineng007.png",
			"jingyan001.png", "jingyan002.png", "jingyan003.png",
			"jingyan004.png", "jingyan005.png", "jingyan006.png",
			"jingyan007.png", "jingyan008.png", "jingyan009.png",
			"jingyan010.png", "jingyan011.png", "jizi.png", "kefu004.png",
			"mianfeichoujiang.png", "shengji008.png", "shengji009.png",
			"shengji010.png", "shengji011.png", "shengji012.png",
			"shengji013.png", "shengji014.png", "shengji015.png",
			"shengji016.png", "shengji017.png", "shengji018.png",
			"shengji019.png", "shengji020.png", "shengji021.png",
			"shengji022.png", "shengji023.png", "shengji024.png",
			"shengji025.png", "shengji026.png", "shengji027.png",
			"xiaosanjiao.png", "zhu001.png", "zhu002.png", "zhu003.png",
			"zhu004.png", "zhu006.png", "zhu007.png", "zhu008.png",
			"zhu009.png", "zhu010.png", "zhu011.png", "zhu012.png",
			"zhu013.png", "zhu014.png", "zhu015.png", "zhu016.png",
			"zhu017.png", "zhu018.png", "zhu019.png", "zhu020.png",
			"zhu021.png", "zhu022.png", "zhu023.png", "zhu024.png",
			"zhu025.png", "zhu026.png", "zhu027.png", "zhu028.png",
			"zhu029.png", "zhu030.png", "zhu031.png", "zhu032.png",
			"zhu033.png", "zhu034.png", "zhu035.png", "zhu036.png",
			"zhu037.png", "zhu038.png", "zhu039.png", "zhu040.png",
			"zhu041.png", "zhu042.png", "activity001.png", "activity002.png",
			"activity003.png", "activity004.png", "bossname01.png",
			"bossname02.png", "bossname03.png", "bossname04.png",
			"bossname05.png", "bossname06.png", "bossname07.png",
			"bossname08.png", "bossname09.png", "number_baoji.png",
			"number_boss.png", "number_exp.png", "number_exp01.png",
			"number_shanghai.png", "number_shanghai01.png", "shadow.png",
			"tongji001.png", "tongji002.png", "tongji003.png",
			"tongji004.png", "tongji005.png", "tongji006.png",
			"tongji007.png", "tongji008.png", "tongji009.png",
			"tongji011.png", "tongji014.png", "tongji015.png",
			"tongji016.png", "tongji017.png", "tongji018.png",
			"tongji019.png", "tongji020.png", "tongji021.png",
			"zhandou001.png", "zhandou002.png", "zhandou003.png",
			"zhandou005.png", "zhandou006.png", "zhandou007.png",
			"zhandou008.png", "zhandou009.png", "zhandou010.png",
			"zhandou011.png", "zhandou017.png", "zhandou018.png",
			"zhandou019.png", "zhandou020.png", "zhandou021.png",
			"zhandou022.png", "zhandou023.png", "zhandou024.png",
			"zhandou025.png", "zhandou036.png", "zhandou037.png",
			"zhandou038.png", "zhandou039.png", "zhandou040.png",
			"zhandou041.png", "zhandou042.png", "zhandou043.png",
			"zhandou044.png", "zhandou045.png", "zhandou046.png",
			"zhandou047.png", "zhandou048.png", "zhandou049.png",
			"zhandou050.png", "zhandou051.png", "zhandou052.png",
			"zhandou053.png", "zhandou054.png", "zhandou055.png",
			"zhandou056.png", "zhandou057.png", "zhandou058.png",
			"zhandou059.png", "zhandou060.png", "zhandou061.png",
			"zhandou062.png", "zhandou063.png", "zhandou064.png",
			"zhandou065.png", "zhandou066.png", "zhandou067.png",
			"zhandou068.png", "zhandou069.png", "zhandou070.png",
			"zhandou071.png", "zhandou072.png", "zhandou073.png",
			"zhandou074.png", "zhandou075.png", "zhandou076.png",
			"zhandou077.png", "zhandou089.png", "zhandou090.png",
			"zhandou091.png", "zhandou092.png", "zhandou093.png", "close.png",
			"nine_frame.png", "nine_inner.png", "shengjitishi001.png",
			"shengjitishi002.png", "shengjitishi003.png", "shengjitishi004.png",
			"shezhi001.png", "shezhi002.png", "shezhi003.png", "shezhi004.png",
			"shezhi005.png", "shezhi006.png", "shezhi007.png", "shezhi008.png",
			"shezhi009.png", "shezhi010.png", "shezhi011.png", "shezhi012.png",
			"tip01.png", "tip02.png", "tip03.png", "tip04.png", "tip05.png",
			"tip06.png", "tip07.png", "tongji010.png", "tongji012.png",
			"tongji013.png", "tongji022.png", "zhandou012.png",
			"zhandou013.png", "zhandou014.png", "zhandou015.png",
			"zhandou016.png", "zhandou026.png", "zhandou027.png",
			"zhandou028.png", "zhandou029.png", "zhandou030.png",
			"zhandou031.png", "zhandou032.png", "zhandou033.png",
			"zhandou034.png", "zhandou035.png", "zhandou078.png",
			"zhandou079.png", "zhandou080.png", "zhandou081.png",
			"zhandou082.png", "zhandou084.png", "zhandou085.png",
			"zhandou086.png", "zhandou087.png", "zhandou088.png",
			"zhandou094.png", "zhandou095.png", "zhandou096.png",
			"zhandou097.png", "zhandou098.png", "zhandou099.png",
			"zhandou100.png", "001yuan.png", "10yuan.png", "1jiao.png",
			"20yuan.png", "29yuan.png", "3yuan.png", "chaorenlibao.png",
			"chongculibao.png", "close1.png", "close2.png", "fuhuo.png",
			"gou.png", "goumai1.png", "goumai2.png", "guoguanjiangli.png",
			"jinbi.png", "jinxu001.png", "jinxu001_r.png", "jinxu03.png",
			"jinxu03_r.png", "jinxu10.png", "jinxu10_r.png", "jinxu1jiao.png",
			"jinxu1jiao_r.png", "jinxu20.png", "jinxu20_r.png", "jinxu29.png",
			"jinxu29_r.png", "jinxu3.png", "jinxu3_r.png", "jinyanshu.png",
			"jujue1.png", "jujue2.png", "lijifuhuo1.png", "lijifuhuo2.png",
			"lijigoumai1.png", "lijigoumai2.png", "lijilingqu1.png",
			"lijilingqu2.png", "lingqu.png", "linqu2.png", "num1.png",
			"poppanle.png", "quxiao1.png", "quxiao2.png", "shuijin.png",
			"tiyandijia.png", "xianshibaoxiang.png", "xinshou.png",
			"yuandanlibao.png", "yuzhoushuijing.png", "zhanchangbaoxiang.png",
			"zhaohuanX.png", "zhaohuandijia.png", "zhaohuanmengbiyousi.png",
			"jinbibaoxiang.png", "shangchen001.png", "shangchen002.png",
			"shangchen003.png", "shangchen004.png", "shangchen005.png",
			"shangchen006.png", "shangchen007.png", "shangchen008.png",
			"shangchen009.png", "shangchen010.png", "shangchen011.png",
			"shangchen012.png", "shangchen013.png", "shangchen014.png",
			"shangchen015.png", "shangchen016.png", "shangchen017.png",
			"shangchen018.png", "shangchen019.png", "zuanshibaoxiang.png" };

	/**
	 * Folder for skins. As with maptiles, SKIN_NAME is empty and there are no index constants.
	 */
	String SKIN_PATH = "skin/";

	String[] SKIN_NAME = {};

	String SOUND_PATH = "sound/";
	/**
	 * Seventy-nine indices, 0 to 78, in alphabetical order of file name.
	 */
	int SOUND_AIKESICHICHU = 0;
	int SOUND_ANNIUDIANJI = 1;
	int SOUND_BACKBUTTON = 2;
	int SOUND_BAOZHA3 = 3;
	int SOUND_BUZU = 4;
	int SOUND_CHONGJI = 5;
	int SOUND_CHUCHANG = 6;
	int SOUND_DAOPI = 7;
	int SOUND_DAOPI2 = 8;
	int SOUND_DAOPI3 = 9;
	int SOUND_DAZHAO = 10;
	int SOUND_DIANQIU = 11;
	int SOUND_DIJIACHU = 12;
	int SOUND_FUHUO = 13;
	int SOUND_GOUMAIQIAN = 14;
	int SOUND_GUAIWUCHUXIAN = 15;
	/**
	 * The HERO_ series do not form a grid. Heroes 1 and 3 have ATTACK_1 to 4, hero 2 has only
	 * ATTACK_1, and heroes 4 and 5 have ATTACK_1 and ATTACK_4, so SOUND_HERO_4_ATTACK_4 is 38,
	 * directly after ATTACK_1 at 37. An index cannot be computed from the hero and attack numbers;
	 * use the named constant.
	 */
	int SOUND_HERO_1_ATTACK_1 = 16;
	int SOUND_HERO_1_ATTACK_2 = 17;
	int SOUND_HERO_1_ATTACK_3 = 18;
	int SOUND_HERO_1_ATTACK_4 = 19;
	int SOUND_HERO_1_SKILL_1 = 20;
	int SOUND_HERO_1_SKILL_2 = 21;
	int SOUND_HERO_1_SKILL_3 = 22;
	int SOUND_HERO_1_SKILL_4 = 23;
	int SOUND_HERO_2_ATTACK_1 = 24;
	int SOUND_HERO_2_SKILL_1 = 25;
	int SOUND_HERO_2_SKILL_2 = 26;
	int SOUND_HERO_2_SKILL_3 = 27;
	int SOUND_HERO_2_SKILL_4 = 28;
	int SOUND_HERO_3_ATTACK_1 = 29;
	int SOUND_HERO_3_ATTACK_2 = 30;
	int SOUND_HERO_3_ATTACK_3 = 31;
	int SOUND_HERO_3_ATTACK_4 = 32;
	int SOUND_HERO_3_SKILL_1 = 33;
	int SOUND_HERO_3_SKILL_2 = 34;
	int SOUND_HERO_3_SKILL_3 = 35;
	int SOUND_HERO_3_SKILL_4 = 36;
	int SOUND_HERO_4_ATTACK_1 = 37;
	int SOUND_HERO_4_ATTACK_4 = 38;
	int SOUND_HERO_4_SKILL_1 = 39;
	int SOUND_HERO_4_SKILL_2 = 40;
	int SOUND_HERO_4_SKILL_3 = 41;
	int SOUND_HERO_4_SKILL_4 = 42;
	int SOUND_HERO_5_ATTACK_1 = 43;
	int SOUND_HERO_5_ATTACK_4 = 44;
	int SOUND_HERO_5_SKILL_1 = 45;
	int SOUND_HERO_5_SKILL_2 = 46;
	int SOUND_HERO_5_SKILL_3 = 47;
	int SOUND_HERO_5_SKILL_4 = 48;
	int SOUND_HIT1 = 49;
	int SOUND_HIT2 = 50;
	int SOUND_HIT3 = 51;
	int SOUND_HIT4 = 52;
	int SOUND_HIT5 = 53;
	int SOUND_HOUJIAO = 54;
	int SOUND_HUIQUAN = 55;
	int SOUND_HUXIAO = 56;
	int SOUND_JIGUANG = 57;
	int SOUND_LEIDIAN = 58;
	int SOUND_LEVELUP = 59;
	int SOUND_LIGHT_LOCK = 60;
	int SOUND_MENGBIYOUSICHU = 61;
	int SOUND_QILIU = 62;
	int SOUND_SAILUOCHU = 63;
	int SOUND_SHENGJI = 64;
	int SOUND_SHENGLIYIN = 65;
	int SOUND_SIWANG1 = 66;
	int SOUND_SIWANG2 = 67;
	int SOUND_SIWANG3 = 68;
	int SOUND_WIN = 69;
	int SOUND_WIN_STAR_1 = 70;
	int SOUND_WIN_STAR_2 = 71;
	int SOUND_WIN_STAR_3 = 72;
	int SOUND_XUELIANGBUZU = 73;
	int SOUND_YINHECHU = 74;
	int SOUND_ZHUAJI = 75;
	int SOUND_ZHUAJI2 = 76;
	int SOUND_ZHUAJI3 = 77;
	int SOUND_ZHUJUESIWANG = 78;

	/**
	 * Slot i is the file for the SOUND_ constant with value i, and every entry is .ogg. All sounds
	 * share one flat run, so removing one renumbers every sound that follows it.
	 */
	String[] SOUND_NAME = { "aikesichichu.ogg", "anniudianji.ogg",
			"backbutton.ogg", "baozha3.ogg", "buzu.ogg", "chongji.ogg",
			"chuchang.ogg", "daopi.ogg", "daopi2.ogg", "daopi3.ogg",
			"dazhao.ogg", "dianqiu.ogg", "dijiachu.ogg", "fuhuo.ogg",
			"goumaiqian.ogg", "guaiwuchuxian.ogg", "hero_1_attack_1.ogg",
			"hero_1_attack_2.ogg", "hero_1_attack_3.ogg",
			"hero_1_attack_4.ogg", "hero_1_skill_1.ogg", "hero_1_skill_2.ogg",
			"hero_1_skill_3.ogg", "hero_1_skill_4.ogg", "hero_2_attack_1.ogg",
			"hero_2_skill_1.ogg", "hero_2_skill_2.ogg", "hero_2_skill_3.ogg",
			"hero_2_skill_4.ogg", "hero_3_attack_1.ogg",
			"hero_3_attack_2.ogg", "hero_3_attack_3.ogg",
			"hero_3_attack_4.ogg", "hero_3_skill_1.ogg", "hero_3_skill_2.ogg",
			"hero_3_skill_3.ogg", "hero_3_skill_4.ogg", "hero_4_attack_1.ogg",
			"hero_4_attack_4.ogg", "hero_4_skill_1.ogg", "hero_4_skill_2.ogg",
			"hero_4_skill_3.ogg", "hero_4_skill_4.ogg", "hero_5_attack_1.ogg",
			"hero_5_attack_4.ogg", "hero_5_skill_1.ogg", "hero_5_skill_2.ogg",
			"hero_5_skill_3.ogg", "hero_5_skill_4.ogg", "hit1.ogg",
			"hit2.ogg", "hit3.ogg", "hit4.ogg", "hit5.ogg", "houjiao.ogg",
			"huiquan.ogg", "huxiao.ogg", "jiguang.ogg", "leidian.ogg",
			"levelup.ogg", "light_lock.ogg", "mengbiyousichu.ogg",
			"qiliu.ogg", "sailuochu.ogg", "shengji.ogg", "shengliyin.ogg",
			"siwang1.ogg", "siwang2.ogg", "siwang3.ogg", "win.ogg",
			"win_star_1.ogg", "win_star_2.ogg", "win_star_3.ogg",
			"xueliangbuzu.ogg", "yinhechu.ogg", "zhuaji.ogg", "zhuaji2.ogg",
			"zhuaji3.ogg", "zhujuesiwang.ogg" };

	String SPINE_PATH = "spine/";
	/**
	 * Twenty-eight indices in alphabetical order ignoring case. Capitalised names such as
	 * ACTChuChang and BossChuchang sort as if they were lower case.
	 */
	int SPINE_ACTAKS = 0;
	int SPINE_ACTCHUCHANG = 1;
	int SPINE_ACTDJ = 2;
	int SPINE_ACTMBYS = 3;
	int SPINE_ACTSL = 4;
	int SPINE_ACTYH = 5;
	int SPINE_AIKESI = 6;
	int SPINE_BAOXIANG = 7;
	int SPINE_BOSSCHUCHANG = 8;
	int SPINE_DIJIA = 9;
	int SPINE_FENGMIAN = 10;
	int SPINE_GINGA = 11;
	int SPINE_MEBIUS = 12;
	/**
	 * The thirteen MOSTER_ constants are consecutive, so MOSTER_n is 12 + n. For example,
	 * MOSTER_05 is 12 + 5 = 17, the slot holding "moster_05".
	 */
	int SPINE_MOSTER_01 = 13;
	int SPINE_MOSTER_02 = 14;
	int SPINE_MOSTER_03 = 15;
	int SPINE_MOSTER_04 = 16;
	int SPINE_MOSTER_05 = 17;
	int SPINE_MOSTER_06 = 18;
	int SPINE_MOSTER_07 = 19;
	int SPINE_MOSTER_08 = 20;
	int SPINE_MOSTER_09 = 21;
	int SPINE_MOSTER_10 = 22;
	int SPINE_MOSTER_11 = 23;
	int SPINE_MOSTER_12 = 24;
	int SPINE_MOSTER_13 = 25;
	int SPINE_SAILUO = 26;
	int SPINE_SKILL = 27;

	/**
	 * Entries are base names with no file extension, unlike every other name table here, so
	 * whatever reads this table must add the suffix of the file it needs.
	 */
	String[] SPINE_NAME = { "ACTaks", "ACTChuChang", "ACTdj", "ACTmbys",
			"ACTsl", "ACTyh", "aikesi", "baoxiang", "BossChuchang", "dijia",
			"fengmian", "ginga", "mebius", "moster_01", "moster_02",
			"moster_03", "moster_04", "moster_05", "moster_06", "moster_07",
			"moster_08", "moster_09", "moster_10", "moster_11", "moster_12",
			"moster_13", "sailuo", "Skill" };

	String TMX_PATH = "tmx/";
	/**
	 * TMX_ACT is the lone "act.xml" at 0. It sorts first because "." comes before "_".
	 */
	int TMX_ACT = 0;
	/**
	 * The act_n_m files form a 6 by 7 grid, so for n from 1 to 6 and m from 1 to 7 the index is (n
	 * - 1) * 7 + m. For act_4_3 that gives 3 * 7 + 3 = 24, matching TMX_ACT_4_3. The formula holds
	 * only while every chapter keeps exactly seven entries.
	 */
	int TMX_ACT_1_1 = 1;
	int TMX_ACT_1_2 = 2;
	int TMX_ACT_1_3 = 3;
	int TMX_ACT_1_4 = 4;
	int TMX_ACT_1_5 = 5;
	int TMX_ACT_1_6 = 6;
	int TMX_ACT_1_7 = 7;
	int TMX_ACT_2_1 = 8;
	int TMX_ACT_2_2 = 9;
	int TMX_ACT_2_3 = 10;
	int TMX_ACT_2_4 = 11;
	int TMX_ACT_2_5 = 12;
	int TMX_ACT_2_6 = 13;
	int TMX_ACT_2_7 = 14;
	int TMX_ACT_3_1 = 15;
	int TMX_ACT_3_2 = 16;
	int TMX_ACT_3_3 = 17;
	int TMX_ACT_3_4 = 18;
	int TMX_ACT_3_5 = 19;
	int TMX_ACT_3_6 = 20;
	int TMX_ACT_3_7 = 21;
	int TMX_ACT_4_1 = 22;
	int TMX_ACT_4_2 = 23;
	int TMX_ACT_4_3 = 24;
	int TMX_ACT_4_4 = 25;
	int TMX_ACT_4_5 = 26;
	int TMX_ACT_4_6 = 27;
	int TMX_ACT_4_7 = 28;
	int TMX_ACT_5_1 = 29;
	int TMX_ACT_5_2 = 30;
	int TMX_ACT_5_3 = 31;
	int TMX_ACT_5_4 = 32;
	int TMX_ACT_5_5 = 33;
	int TMX_ACT_5_6 = 34;
	int TMX_ACT_5_7 = 35;
	int TMX_ACT_6_1 = 36;
	int TMX_ACT_6_2 = 37;
	int TMX_ACT_6_3 = 38;
	int TMX_ACT_6_4 = 39;
	int TMX_ACT_6_5 = 40;
	int TMX_ACT_6_6 = 41;
	int TMX_ACT_6_7 = 42;

	/**
	 * Forty-three names: act.xml, then the 42 grid files, ending with act_6_7.xml in slot 42.
	 */
	String[] TMX_NAME = { "act.xml", "act_1_1.xml", "act_1_2.xml",
			"act_1_3.xml", "act_1_4.xml", "act_1_5.xml", "act_1_6.xml",
			"act_1_7.xml", "act_2_1.xml", "act_2_2.xml", "act_2_3.xml",
			"act_2_4.xml", "act_2_5.xml", "act_2_6.xml", "act_2_7.xml",
			"act_3_1.xml", "act_3_2.xml", "act_3_3.xml", "act_3_4.xml",
			"act_3_5.xml", "act_3_6.xml", "act_3_7.xml", "act_4_1.xml",
			"act_4_2.xml", "act_4_3.xml", "act_4_4.xml", "act_4_5.xml",
			"act_4_6.xml", "act_4_7.xml", "act_5_1.xml", "act_5_2.xml",
			"act_5_3.xml", "act_5_4.xml", "act_5_5.xml", "act_5_6.xml",
			"act_5_7.xml", "act_6_1.xml", "act_6_2.xml", "act_6_3.xml",
			"act_6_4.xml", "act_6_5.xml", "act_6_6.xml", "act_6_7.xml" };
}
