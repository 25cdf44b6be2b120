// Part of the stand-in for the app's backend server (see ApiServer): the scratch-card lottery
// drawn after a workout.
package com.dralera.server;

import com.google.gson.JsonObject;

import static com.dralera.server.Json.obj;
import static com.dralera.server.Json.str;

final class CampaignApi {

    private CampaignApi() {
    }

    static void register(ApiServer s, final Data d) {
        // A card is drawn once the user has reported answers since the last draw, none otherwise:
        // a prize (status 1) when one of those answers was right, else a blank (status 0).
        s.api("GET|POST", "/campaign/lottery", true, r -> {
            int answered = 0;
            boolean right = false;
            for (JsonObject rep : d.answerReports) {
                if (r.user.equals(str(rep, "usercode"))) {
                    answered++;
                    right |= answered > d.lotteryDrawnAt(r.user) && !rep.get("correct").isJsonNull()
                            && rep.get("correct").getAsBoolean();
                }
            }
            if (answered <= d.lotteryDrawnAt(r.user)) {
                return null;
            }
            d.lotteryDrawn.put(r.user, answered);
            JsonObject lottery = obj("lottery_id", "l" + d.newId(), "content", right ? "学习卡 ×1" : "谢谢参与，再接再厉",
                    "status", right ? 1 : 0, "stage", r.stage());
            d.lotteries.put(str(lottery, "lottery_id"), obj("user", r.user, "lottery", lottery));
            return obj("lottery", lottery.deepCopy());
        });
        // The status of a drawn card (2 once its prize is scratched).
        s.api("PUT", "/campaign/lottery/{id}", true, r -> {
            JsonObject entry = d.lotteries.get(r.var("id"));
            if (entry == null || !r.user.equals(str(entry, "user"))) {
                throw new Req.ApiError(1001, "奖券不存在");
            }
            JsonObject lottery = entry.getAsJsonObject("lottery");
            lottery.addProperty("status", r.num("status", Json.num(lottery, "status", 0)));
            return obj("lottery", lottery.deepCopy());
        });
    }
}
