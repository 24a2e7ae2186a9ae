/*
 * Describes the task-centre request at api/task/welfare and the tree of read-only classes that
 * Gson maps from its reply. The top-level Bean holds one object per task section, each a nested
 * static class whose field names, apart from switchValue, match the reply's keys, and most
 * sections carry a switch flag beside their counts, amounts and texts. A section or list whose key
 * is absent stays null and an absent int stays 0, so callers check before reading.
 * ZanListDTO.setZanStatus is the only setter anywhere in the tree.
 */
package com.hjq.demo.http.api;

import com.google.gson.annotations.SerializedName;
import com.hjq.demo.http.model.IRequestApi;
import java.util.List;

/**
 * 任务中心的全部状态，以及观看时长档位
 */
public final class WelfareApi implements IRequestApi {

    @Override
    public String getApi() {
        return "api/task/welfare";
    }

    /**
     * Getters hand back the section objects and lists themselves, not copies, so a change made
     * through one, such as ZanListDTO.setZanStatus, is seen by every holder of this Bean.
     */
    public static final class Bean {
        /**
         * Reads 0 when the reply omits it, so a missing key and a zero value cannot be told apart
         * here.
         */
        private int loginStatus;
        /**
         * Each section below can be null on its own, since a reply may carry some sections and not
         * others, and every getter returns that null as is.
         */
        private UserDTO user;
        private SignDataDTO signData;
        private AgainDataDTO againData;
        private WatchSignDataDTO watchSignData;
        private NewUserDataDTO newUserData;
        private WatchGgDataDTO watchGgData;
        private TurntableDataDTO turntableData;
        private InviteDataDTO inviteData;
        private UpDataDTO upData;
        private LongDataDTO longData;
        private LongAfterDataDTO longAfterData;
        private ZanDataDTO zanData;

        public int getLoginStatus() {
            return loginStatus;
        }

        public UserDTO getUser() {
            return user;
        }

        public SignDataDTO getSignData() {
            return signData;
        }

        public AgainDataDTO getAgainData() {
            return againData;
        }

        public WatchSignDataDTO getWatchSignData() {
            return watchSignData;
        }

        public NewUserDataDTO getNewUserData() {
            return newUserData;
        }

        public WatchGgDataDTO getWatchGgData() {
            return watchGgData;
        }

        public TurntableDataDTO getTurntableData() {
            return turntableData;
        }

        public InviteDataDTO getInviteData() {
            return inviteData;
        }

        public UpDataDTO getUpData() {
            return upData;
        }

        public LongDataDTO getLongData() {
            return longData;
        }

        public LongAfterDataDTO getLongAfterData() {
            return longAfterData;
        }

        public ZanDataDTO getZanData() {
            return zanData;
        }

        /**
         * Account figures: usable and cashNum are Strings while goldBalance, goldNum and peopleNum
         * are ints, so only the ints can be compared or added without parsing.
         */
        public static final class UserDTO {
            private String usable;
            private int goldBalance;
            private int goldNum;
            private int peopleNum;
            private String cashNum;

            public String getUsable() {
                return usable;
            }

            public int getGoldBalance() {
                return goldBalance;
            }

            public int getGoldNum() {
                return goldNum;
            }

            public int getPeopleNum() {
                return peopleNum;
            }

            public String getCashNum() {
                return cashNum;
            }
        }

        /**
         * Daily check-in section: two lists of nested entries, two plain String lists in days and
         * gifts, String texts and an int signStatus.
         */
        public static final class SignDataDTO {
            /**
             * switch is a Java keyword and cannot be a field name, so this annotation maps the
             * reply's switch key onto switchValue; every section below that has a switch uses the
             * same mapping, and getSwitch returns it as a String, so callers compare it as text.
             */
            @SerializedName("switch")
            private String switchValue;
            /**
             * This SignListDTO and UserSignDTO share simple names with the nested classes of
             * WatchSignDataDTO but are distinct types, so code outside must qualify them, as
             * SignDataDTO.SignListDTO.
             */
            private List<SignListDTO> signList;
            private List<UserSignDTO> userSign;
            private String dayNum;
            private String topMessage;
            private String signinMoney;
            private List<String> days;
            private List<String> gifts;
            /**
             * An int flag beside a String switch, so the two are tested in different ways.
             */
            private int signStatus;

            public String getSwitch() {
                return switchValue;
            }

            /**
             * getSignList and getUserSign return the lists as parsed: null when absent, otherwise
             * the same instance on each call.
             */
            public List<SignListDTO> getSignList() {
                return signList;
            }

            public List<UserSignDTO> getUserSign() {
                return userSign;
            }

            public String getDayNum() {
                return dayNum;
            }

            public String getTopMessage() {
                return topMessage;
            }

            public String getSigninMoney() {
                return signinMoney;
            }

            public List<String> getDays() {
                return days;
            }

            public List<String> getGifts() {
                return gifts;
            }

            public int getSignStatus() {
                return signStatus;
            }

            /**
             * One signList entry: an int num with money as a String.
             */
            public static final class SignListDTO {
                private int num;
                private String money;

                public int getNum() {
                    return num;
                }

                public String getMoney() {
                    return money;
                }
            }

            /**
             * One userSign entry, holding its day as a String.
             */
            public static final class UserSignDTO {
                private String day;

                public String getDay() {
                    return day;
                }
            }
        }

        /**
         * A section that carries only its switch flag.
         */
        public static final class AgainDataDTO {
            @SerializedName("switch")
            private String switchValue;

            public String getSwitch() {
                return switchValue;
            }
        }

        /**
         * Watch-time check-in section, shaped like SignDataDTO but adding an int watchTime and
         * status and the Strings bide and bideNum, and holding signinGold where that one holds
         * signinMoney.
         */
        public static final class WatchSignDataDTO {
            @SerializedName("switch")
            private String switchValue;
            private int watchTime;
            private List<SignListDTO> signList;
            private List<UserSignDTO> userSign;
            private int status;
            private String dayNum;
            private String topMessage;
            private String signinGold;
            private String bide;
            private String bideNum;

            public String getSwitch() {
                return switchValue;
            }

            public int getWatchTime() {
                return watchTime;
            }

            public List<SignListDTO> getSignList() {
                return signList;
            }

            public List<UserSignDTO> getUserSign() {
                return userSign;
            }

            public int getStatus() {
                return status;
            }

            public String getDayNum() {
                return dayNum;
            }

            public String getTopMessage() {
                return topMessage;
            }

            public String getSigninGold() {
                return signinGold;
            }

            public String getBide() {
                return bide;
            }

            public String getBideNum() {
                return bideNum;
            }

            /**
             * Differs from SignDataDTO.SignListDTO by an int gold in place of the String money, so
             * an entry of one list cannot be put into the other.
             */
            public static final class SignListDTO {
                private int num;
                private int gold;

                public int getNum() {
                    return num;
                }

                public int getGold() {
                    return gold;
                }
            }

            public static final class UserSignDTO {
                private String day;

                public String getDay() {
                    return day;
                }
            }
        }

        /**
         * New-user section: rewardAmount and status are ints, the rest Strings. Declaring
         * switchValue last changes nothing, as Gson matches fields by key, not by position.
         */
        public static final class NewUserDataDTO {
            private String title;
            private String withdrawMoney;
            private String toWeixin;
            private String rewardTitle;
            private int rewardAmount;
            private int status;
            @SerializedName("switch")
            private String switchValue;

            public String getTitle() {
                return title;
            }

            public String getWithdrawMoney() {
                return withdrawMoney;
            }

            public String getToWeixin() {
                return toWeixin;
            }

            public String getRewardTitle() {
                return rewardTitle;
            }

            public int getRewardAmount() {
                return rewardAmount;
            }

            public int getStatus() {
                return status;
            }

            public String getSwitch() {
                return switchValue;
            }
        }

        /**
         * Video-watching section: only total and count are ints; seeVideo, dayGet, seeAdsGold and
         * adsGoldNum arrive as Strings and are returned unparsed.
         */
        public static final class WatchGgDataDTO {
            @SerializedName("switch")
            private String switchValue;
            /**
             * total and count can be compared directly, e.g. count 3 against total 10, with no
             * parsing.
             */
            private int total;
            private int count;
            private String seeVideo;
            private String dayGet;
            private String seeAdsGold;
            private String adsGoldNum;

            public String getSwitch() {
                return switchValue;
            }

            public int getTotal() {
                return total;
            }

            public int getCount() {
                return count;
            }

            public String getSeeVideo() {
                return seeVideo;
            }

            public String getDayGet() {
                return dayGet;
            }

            public String getSeeAdsGold() {
                return seeAdsGold;
            }

            public String getAdsGoldNum() {
                return adsGoldNum;
            }
        }

        /**
         * Turntable section: the same int total and count pair as WatchGgDataDTO, with goldText,
         * code and goldNum added as Strings.
         */
        public static final class TurntableDataDTO {
            @SerializedName("switch")
            private String switchValue;
            private int total;
            private int count;
            private String goldText;
            private String code;
            private String goldNum;
            private String seeVideo;
            private String seeAdsGold;
            private String dayGet;

            public String getSwitch() {
                return switchValue;
            }

            public int getTotal() {
                return total;
            }

            public int getCount() {
                return count;
            }

            public String getGoldText() {
                return goldText;
            }

            public String getCode() {
                return code;
            }

            public String getGoldNum() {
                return goldNum;
            }

            public String getSeeVideo() {
                return seeVideo;
            }

            public String getSeeAdsGold() {
                return seeAdsGold;
            }

            public String getDayGet() {
                return dayGet;
            }
        }

        /**
         * Invite section in which every field, switch included, is a String; the second pair,
         * secondSeeAdsGold and secondAdsGoldNum, has the same types as the first.
         */
        public static final class InviteDataDTO {
            @SerializedName("switch")
            private String switchValue;
            private String seeVideo;
            private String seeAdsGold;
            private String adsGoldNum;
            private String secondSeeAdsGold;
            private String secondAdsGoldNum;

            public String getSwitch() {
                return switchValue;
            }

            public String getSeeVideo() {
                return seeVideo;
            }

            public String getSeeAdsGold() {
                return seeAdsGold;
            }

            public String getAdsGoldNum() {
                return adsGoldNum;
            }

            public String getSecondSeeAdsGold() {
                return secondSeeAdsGold;
            }

            public String getSecondAdsGoldNum() {
                return secondAdsGoldNum;
            }
        }

        /**
         * Carries the same fields as WatchGgDataDTO in another order, which Gson ignores since it
         * matches by key, yet it is a separate type.
         */
        public static final class UpDataDTO {
            @SerializedName("switch")
            private String switchValue;
            private String seeVideo;
            private String dayGet;
            private String seeAdsGold;
            private String adsGoldNum;
            private int count;
            private int total;

            public String getSwitch() {
                return switchValue;
            }

            public String getSeeVideo() {
                return seeVideo;
            }

            public String getDayGet() {
                return dayGet;
            }

            public String getSeeAdsGold() {
                return seeAdsGold;
            }

            public String getAdsGoldNum() {
                return adsGoldNum;
            }

            public int getCount() {
                return count;
            }

            public int getTotal() {
                return total;
            }
        }

        /**
         * Long-watch section: longList and longLog are separate lists whose entries share time,
         * type, gold and status, with id an int in LongListDTO but a String in LongLogDTO.
         */
        public static final class LongDataDTO {
            @SerializedName("switch")
            private String switchValue;
            private List<LongListDTO> longList;
            private List<LongLogDTO> longLog;

            public String getSwitch() {
                return switchValue;
            }

            public List<LongListDTO> getLongList() {
                return longList;
            }

            public List<LongLogDTO> getLongLog() {
                return longLog;
            }

            /**
             * One longList entry; all five fields are ints.
             */
            public static final class LongListDTO {
                private int id;
                private int time;
                private int type;
                private int gold;
                private int status;

                public int getId() {
                    return id;
                }

                public int getTime() {
                    return time;
                }

                public int getType() {
                    return type;
                }

                public int getGold() {
                    return gold;
                }

                public int getStatus() {
                    return status;
                }
            }

            /**
             * One longLog entry; comparing its String id with a LongListDTO id needs a conversion
             * first, e.g. String.valueOf(5) equals "5".
             */
            public static final class LongLogDTO {
                private String id;
                private int type;
                private int gold;
                private int time;
                private int status;

                public String getId() {
                    return id;
                }

                public int getType() {
                    return type;
                }

                public int getGold() {
                    return gold;
                }

                public int getTime() {
                    return time;
                }

                public int getStatus() {
                    return status;
                }
            }
        }

        /**
         * A section without a switch whose five fields are all Strings, even time and gold, which
         * are ints in LongListDTO.
         */
        public static final class LongAfterDataDTO {
            private String id;
            private String time;
            private String num;
            private String gold;
            private String status;

            public String getId() {
                return id;
            }

            public String getTime() {
                return time;
            }

            public String getNum() {
                return num;
            }

            public String getGold() {
                return gold;
            }

            public String getStatus() {
                return status;
            }
        }

        /**
         * Like section: two String pairs of ad figures laid out as in InviteDataDTO, two lists and
         * an int zanStatus; each ZanListDTO entry also holds a zanStatus of its own.
         */
        public static final class ZanDataDTO {
            @SerializedName("switch")
            private String switchValue;
            private String seeAdsGold;
            private String adsGoldNum;
            private String secondSeeAdsGold;
            private String secondAdsGoldNum;
            /**
             * zanList and zanLong hold different entry types; only ZanListDTO entries have a gold
             * and a status.
             */
            private List<ZanListDTO> zanList;
            private List<ZanLongDTo> zanLong;
            /**
             * The section's own zanStatus is separate from each entry's; setZanStatus on an entry
             * leaves this one unchanged.
             */
            private int zanStatus;

            public String getSwitch() {
                return switchValue;
            }

            public String getSeeAdsGold() {
                return seeAdsGold;
            }

            public String getAdsGoldNum() {
                return adsGoldNum;
            }

            public String getSecondSeeAdsGold() {
                return secondSeeAdsGold;
            }

            public String getSecondAdsGoldNum() {
                return secondAdsGoldNum;
            }

            public List<ZanListDTO> getZanList() {
                return zanList;
            }

            public List<ZanLongDTo> getZanLong() {
                return zanLong;
            }

            public int getZanStatus() {
                return zanStatus;
            }

            /**
             * One zanList entry: int id and gold, plus the one field in this tree that can be
             * changed after parsing.
             */
            public static final class ZanListDTO {
                private int id;
                private int gold;
                private int zanStatus;

                public int getId() {
                    return id;
                }

                public int getGold() {
                    return gold;
                }

                public int getZanStatus() {
                    return zanStatus;
                }

                /**
                 * Because getZanList returns the list itself, this changes the entry every holder
                 * of the Bean reads, without a new request.
                 */
                public void setZanStatus(int zanStatus) {
                    this.zanStatus = zanStatus;
                }
            }

            /**
             * A zanLong entry carrying only an int id.
             */
            public static final class ZanLongDTo {
                private int id;

                public int getId() {
                    return id;
                }
            }
        }
    }
}
