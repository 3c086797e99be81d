/*
 * Connects the skill view to the saved game data for one alien's skills. init must run first,
 * because it stores the view that every other method draws on. transform and show only read an
 * alien or one of its skills and pass them to the view. up and upAD share one upgrade path: check
 * that the alien is unlocked, check that the skill can rise at the alien's level, raise it,
 * refresh the alien's stats, show the change in fighting value, then save. up also takes the cost
 * in gold and offers a gold pack when gold is short, while upAD skips all gold handling.
 */
package com.selrelio.gameLogic.ui.mvp;

import com.selrelio.core.message.GMessage;
import com.selrelio.core.util.GSound;
import com.selrelio.gameLogic.ad.ADInfo;
import com.selrelio.gameLogic.constant.MS;
import com.selrelio.gameLogic.data.AlienData;
import com.selrelio.gameLogic.data.GameData;
import com.selrelio.gameLogic.data.SkillData;
import com.selrelio.gameLogic.group.PopUp;
import com.selrelio.gameLogic.group.Receive;
import com.selrelio.gameLogic.group.ReceiveGroup;
import com.selrelio.gameLogic.scene.GameAssist;
import com.selrelio.gameLogic.ui.components.WealthGroup;
import com.zifeiyu.tools.Tools;

/**
 * 技能的业务处理
 */
public class SkillPresenter implements Contract.ISkillPresenter{
    private Contract.ISkillView skillView;

    @Override
    public void remove() {

    }

    @Override
    public void transform(int alienId) {
        // Reads the alien record and hands the whole record to the view to redraw.
        AlienData alienData   = GameData.getAlienData(alienId);
        skillView.onShowView(alienData);
    }

    @Override
    public void show(int alienId, int skillId) {
        AlienData alienData   = GameData.getAlienData(alienId);
        SkillData skillData = alienData.getSkill(skillId);
        // The alien's level goes along with the skill because the view draws the skill against
        // that level.
        skillView.onShowSkill(skillId, skillData, alienData.getLevel());

    }

    @Override
    public void up(int alienId, int skillId) {
        AlienData data = GameData.getAlienData(alienId);
        if (data.isUnlock()){
            SkillData skillData = data.getSkill(skillId);
            // Whether a skill may rise depends on the owning alien's current level, not only on
            // the skill itself.
            boolean up = skillData.isUp(data.getLevel());
            if (up){
                int gold = GameData.getGold();
                //金币要够
                if (gold >= skillData.getNextLevelGold() ){
                   GSound.playSound(64);
                    // Gold is taken by adding a negative amount through WealthGroup, before the
                    // skill level changes.
                    WealthGroup.getWealthGroup().addGoldNum(-skillData.getNextLevelGold());
                    // Fighting is read before upLevel and updateData, so the tip can show the old
                    // value next to the new one.
                    int fighting = data.getFighting();
                    skillData.upLevel();
                    // Runs after upLevel so that getFighting on the next line reflects the raised
                    // skill.
                    data.updateData();
                    int  fighting1 = data.getFighting();
                    skillView.onShowSkill(skillId, skillData, data.getLevel());
                    skillView.upSuccess();
                    GameAssist.tip(fighting, fighting1, 424, 160);

                    // Saves only after gold and level have both changed, so the stored wealth and
                    // alien data match.
                    GameData.writeWealth();
                    GameData.writeData();
                }else {
                    // When the sub-pay switch is off, the player gets either a text tip (no SDK)
                    // or the gold chest popup; when it is on, the player gets the ad version of
                    // the gold chest.
                    MS.playMoneyBuzhu();
                    // 金币不足，出金币，引导用户进行充值
                    if (!ADInfo.isADSubPayOpen()) {
                        if(GMessage.isNosdk()) {
                            GameAssist.tip("金币不足", 424, 160);
                        }else{
                            ReceiveGroup.showGif(new Receive[]{PopUp.JinBiDaBaoXiang()});
                        }
                    } else {
                        // 广告中传递的 不是  优惠礼包，而是金币大礼包
                        ReceiveGroup.showGif(new Receive[]{PopUp.JinBiDaBaoXiangAD()});
                    }
                    // Leaves without saving anything, since no gold or level changed.
                    return;

                }
            }else{
                // The skill cannot rise at the alien's present level.
                GameAssist.tip(Tools.getImage(506), 424, 160);
            }
        }else{
               // The alien is locked, so none of its skills can be raised.
               GameAssist.tip(Tools.getImage(510), 424, 160);
        }



    }


    /**
     * 看广告 升级技能
     */
    public void upAD(int alienId , int skillId){
        // Follows the same steps as up, but without the gold check or deduction; wealth is still
        // written with the rest.
        AlienData data = GameData.getAlienData(alienId);
        if (data.isUnlock()){
            SkillData skillData = data.getSkill(skillId);
            boolean up = skillData.isUp(data.getLevel());
            if (up){
                    GSound.playSound(64);
                    int fighting = data.getFighting();
                    skillData.upLevel();
                    data.updateData();
                    int  fighting1 = data.getFighting();
                    skillView.onShowSkill(skillId, skillData, data.getLevel());
                    skillView.upSuccess();
                    GameAssist.tip(fighting, fighting1, 424, 160);

                    GameData.writeWealth();
                    GameData.writeData();
            }else{
                GameAssist.tip(Tools.getImage(506), 424, 160);
            }
        }else{
            GameAssist.tip(Tools.getImage(510), 424, 160);
        }


    }


    @Override
    public void   init(Contract.ISkillView view) {
        // The view is stored before create is called, so view callbacks made during create can
        // already reach this presenter.
        this.skillView = view;
        skillView.create();
    }
}
