/*
 * Holds one auction item's detail data as a tree of serializable beans. The root groups an item
 * block, a list of bid records, a list of coupons and one recent-deal block, and each nested class
 * is a getter/setter holder for its own values. The only logic is CouponListEntity.getStatus_str,
 * which turns an int status into a label. No setter checks or copies its argument, so any list or
 * nested object passed in stays shared with the caller and can still be changed by it.
 */
package com.seldavex.mymypai.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Every reference field stays null until its setter runs. Each nested class also implements
 * Serializable, so the whole tree can go through Java serialization. This works only if the List
 * objects stored in bidRecordList and couponList are serializable too.
 */
public class BidDetailEntity implements Serializable {

    /**
     * Main block for the item; most per-item prices, counters and the current user's bid state
     * (userBidMap) hang beneath it.
     */
    private BidInfoMapEntity bidInfoMap;
    /**
     * Stored as the exact list the caller passed in, and null until set, so code that iterates it
     * needs a null check first.
     */
    private List<BidRecordListEntity> bidRecordList;
    /**
     * Same reference and null rules as bidRecordList; each element's label comes from
     * CouponListEntity.getStatus_str.
     */
    private List<CouponListEntity> couponList;
    /**
     * A single deal summary rather than a list; null until setNewDealMap runs.
     */
    private NewDealMap newDealMap;

    public NewDealMap getNewDealMap() {
        return newDealMap;
    }

    public void setNewDealMap(NewDealMap newDealMap) {
        this.newDealMap = newDealMap;
    }

    public BidInfoMapEntity getBidInfoMap() {
        return bidInfoMap;
    }

    public void setBidInfoMap(BidInfoMapEntity bidInfoMap) {
        this.bidInfoMap = bidInfoMap;
    }



    public List<BidRecordListEntity> getBidRecordList() {
        return bidRecordList;
    }

    public void setBidRecordList(List<BidRecordListEntity> bidRecordList) {
        // Keeps the caller's reference, so a later add or remove on that list shows up through
        // getBidRecordList without another set.
        this.bidRecordList = bidRecordList;
    }

    public List<CouponListEntity> getCouponList() {
        return couponList;
    }

    public void setCouponList(List<CouponListEntity> couponList) {
        // Like setBidRecordList, it stores the reference unchanged, and passing null clears the
        // field.
        this.couponList = couponList;
    }

    /**
     * Flat holder for one item's values. Most prices are float, while return_rate is double.
     * Several amounts and states, such as status, is_only_recharge, platform_fee, total_money and
     * next_deal_start_price, are Strings, so any arithmetic or comparison needs a parse first.
     * Every int, float and long field reads 0 when it is never set, so a real 0 and a missing
     * value look the same.
     */
    public static class BidInfoMapEntity implements Serializable {

        private int id;
        private String good_name;
        private int good_price;
        /**
         * good_imgs and good_detail_imgs are each one String; nothing in this class splits them
         * into separate entries.
         */
        private String good_imgs;
        private String good_header;
        /**
         * The float prices hold about seven significant digits. For example, 12345.67 reads back
         * as given, but 123456.78 is stored as the nearest float, 123456.78125.
         */
        private float good_start_price;
        private float good_single_price;
        private String good_area;
        private String good_detail_imgs;
        /**
         * A String here, unlike the int status in CouponListEntity, so the two statuses are
         * compared in different ways.
         */
        private String status;
        private float current_price;
        /**
         * Unlike the int countdown and start_countdown below, this countdown is a String and needs
         * parsing before any arithmetic.
         */
        private String bid_countdown;
        private String good_start_bid_time;
        /**
         * Both countdowns are int and default to 0 when absent, so a countdown of 0 cannot be told
         * apart from one that was never set.
         */
        private int start_countdown;
        private int countdown;
        private String is_only_recharge;
        private int bid_record_num;
        /**
         * lowest_price and the int is_bid_before_lowest_price are stored separately; no method
         * here compares current_price against lowest_price.
         */
        private float lowest_price;
        private int is_bid_before_lowest_price;
        /**
         * Starts as an empty String instead of null, so getGood_info_id returns non-null unless
         * setGood_info_id is given null.
         */
        private String good_info_id = "";
        private int isCollection;
        private String current_user_nick_name;
        /**
         * This price and good_single_offer_price_latecomer are two separate floats; nothing in
         * this class picks one over the other.
         */
        private float good_single_offer_price;
        /**
         * This is the only long field in the block, so values above 2,147,483,647 fit without the
         * overflow the int countdowns would suffer.
         */
        private long last_reset_countdown_time;
        private float good_single_offer_price_latecomer;
        /**
         * A nested object that stays null until set, so callers must null-check it before reading
         * bid_num or last_num from it.
         */
        private UserBidMapEntity userBidMap;
        private String next_deal_good_id;
        private String next_deal_start_price;//下一场拍卖开始价格
        private String memory_table;
        private String order_id;
        private String platform_fee;//平台费
        /**
         * Like platform_fee, this is a String. Combining them, for example "10.50" plus "1.00",
         * requires parsing both to numbers first.
         */
        private String total_money;
        private int is_winner;
        private String good_info_type_watermark;
        /**
         * An int rather than a boolean, so any integer is accepted, and an unset value reads 0.
         */
        private int is_biding;
        private double return_rate;
        /**
         * Null until setPackageMap runs; getPackageMap returns it as is, without building a
         * default.
         */
        private PackageMap packageMap;

        public PackageMap getPackageMap() {
            return packageMap;
        }

        public void setPackageMap(PackageMap packageMap) {
            this.packageMap = packageMap;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public String getOrder_id() {
            return order_id;
        }

        /**
         * Returns 0 when is_winner was never set, the same value an explicit 0 gives.
         */
        public int getIs_winner() {
            return is_winner;

        }

        public void setIs_winner(int is_winner) {
            this.is_winner = is_winner;
        }

        public String getGood_info_type_watermark() {
            return good_info_type_watermark;
        }

        public void setGood_info_type_watermark(String good_info_type_watermark) {
            this.good_info_type_watermark = good_info_type_watermark;
        }

        public String getGood_header() {
            return good_header;
        }

        public void setGood_header(String good_header) {
            this.good_header = good_header;
         }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getCurrent_user_nick_name() {
            return current_user_nick_name;
        }

        public void setCurrent_user_nick_name(String current_user_nick_name) {
            this.current_user_nick_name = current_user_nick_name;
        }

        public int getGood_price() {
            return good_price;
        }

        public void setGood_price(int good_price) {
            this.good_price = good_price;
        }

        public int getCountdown() {
            return countdown;
        }

        public void setCountdown(int countdown) {
            this.countdown = countdown;
        }

        public float getGood_single_offer_price() {
            return good_single_offer_price;
        }

        public void setGood_single_offer_price(float good_single_offer_price) {
            this.good_single_offer_price = good_single_offer_price;
        }


        public int getStart_countdown() {
            return start_countdown;
        }

        public void setStart_countdown(int start_countdown) {
            this.start_countdown = start_countdown;
        }

        public double getReturn_rate() {
            return return_rate;
        }

        public void setReturn_rate(double return_rate) {
            this.return_rate = return_rate;
        }

        public long getLast_reset_countdown_time() {
            return last_reset_countdown_time;
        }

        public void setLast_reset_countdown_time(long last_reset_countdown_time) {
            this.last_reset_countdown_time = last_reset_countdown_time;
        }

        public UserBidMapEntity getUserBidMap() {
            return userBidMap;
        }

        public void setUserBidMap(UserBidMapEntity userBidMap) {
            this.userBidMap = userBidMap;
        }

        public String getGood_start_bid_time() {
            return good_start_bid_time;
        }

        public void setGood_start_bid_time(String good_start_bid_time) {
            this.good_start_bid_time = good_start_bid_time;
        }

        public int getIsCollection() {
            return isCollection;
        }

        public void setIsCollection(int isCollection) {
            this.isCollection = isCollection;
        }

        public String getBid_countdown() {
            return bid_countdown;
        }

        public void setBid_countdown(String bid_countdown) {
            this.bid_countdown = bid_countdown;
        }

        public String getGood_name() {
            return good_name;
        }

        public void setGood_name(String good_name) {
            this.good_name = good_name;
        }

        public String getGood_info_id() {
            return good_info_id;
        }

        public void setGood_info_id(String good_info_id) {
            this.good_info_id = good_info_id;
        }

        public String getIs_only_recharge() {
            return is_only_recharge;
        }

        public void setIs_only_recharge(String is_only_recharge) {
            this.is_only_recharge = is_only_recharge;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getMemory_table() {
            return memory_table;
        }

        public void setMemory_table(String memory_table) {
            this.memory_table = memory_table;
        }

        public String getGood_imgs() {
            return good_imgs;
        }

        public void setGood_imgs(String good_imgs) {
            this.good_imgs = good_imgs;
        }

        public float getGood_start_price() {
            return good_start_price;
        }

        public void setGood_start_price(float good_start_price) {
            this.good_start_price = good_start_price;
        }

        public int getBid_record_num() {
            return bid_record_num;
        }

        public void setBid_record_num(int bid_record_num) {
            this.bid_record_num = bid_record_num;
        }

        public float getGood_single_price() {
            return good_single_price;
        }

        public void setGood_single_price(float good_single_price) {
            this.good_single_price = good_single_price;
        }

        public float getCurrent_price() {
            return current_price;
        }

        public void setCurrent_price(float current_price) {
            this.current_price = current_price;
        }

        public String getGood_area() {
            return good_area;
        }

        public void setGood_area(String good_area) {
            this.good_area = good_area;
        }

        public String getGood_detail_imgs() {
            return good_detail_imgs;
        }

        public void setGood_detail_imgs(String good_detail_imgs) {
            this.good_detail_imgs = good_detail_imgs;
        }


        public float getLowest_price() {
            return lowest_price;
        }

        public void setLowest_price(float lowest_price) {
            this.lowest_price = lowest_price;
        }

        public int getIs_bid_before_lowest_price() {
            return is_bid_before_lowest_price;
        }

        public void setIs_bid_before_lowest_price(int is_bid_before_lowest_price) {
            this.is_bid_before_lowest_price = is_bid_before_lowest_price;
        }

        public float getGood_single_offer_price_latecomer() {
            return good_single_offer_price_latecomer;
        }

        public void setGood_single_offer_price_latecomer(float good_single_offer_price_latecomer) {
            this.good_single_offer_price_latecomer = good_single_offer_price_latecomer;
        }

        public String getNext_deal_good_id() {
            return next_deal_good_id;
        }

        public void setNext_deal_good_id(String next_deal_good_id) {
            this.next_deal_good_id = next_deal_good_id;
        }

        public String getNext_deal_start_price() {
            return next_deal_start_price;
        }

        public void setNext_deal_start_price(String next_deal_start_price) {
            this.next_deal_start_price = next_deal_start_price;
        }

        public String getPlatform_fee() {
            return platform_fee;
        }

        public void setPlatform_fee(String platform_fee) {
            this.platform_fee = platform_fee;
        }

        public String getTotal_money() {
            return total_money;
        }

        public void setTotal_money(String total_money) {
            this.total_money = total_money;
        }

        public int getIs_biding() {
            return is_biding;
        }

        public void setIs_biding(int is_biding) {
            this.is_biding = is_biding;
        }

        /**
         * Holds the current user's counters for the item. The types are mixed: last_num, bid_num
         * and sign_num are int, while now_num and is_bid_over are String. Comparing now_num with
         * the int counts therefore needs a parse first, and unset Strings read null, not "0".
         */
        public static class UserBidMapEntity implements Serializable {

            private String bid_id;
            private String is_bid_over;
            private int last_num;
            /**
             * Set independently of BidRecordListEntity.bid_num; no code here keeps the two in
             * step.
             */
            private int bid_num;
            private String now_num;
            private int sign_num;
            private String user_id;

            public String getIs_bid_over() {
                return is_bid_over;
            }

            public void setIs_bid_over(String is_bid_over) {
                this.is_bid_over = is_bid_over;
            }

            public String getNow_num() {
                return now_num;
            }

            public void setNow_num(String now_num) {
                this.now_num = now_num;
            }


            public String getUser_id() {
                return user_id;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            public int getLast_num() {
                return last_num;
            }

            public void setLast_num(int last_num) {
                this.last_num = last_num;
            }

            public int getBid_num() {
                return bid_num;
            }

            public void setBid_num(int bid_num) {
                this.bid_num = bid_num;
            }

            public String getBid_id() {
                return bid_id;
            }

            public void setBid_id(String bid_id) {
                this.bid_id = bid_id;
            }

            public int getSign_num() {
                return sign_num;
            }

            public void setSign_num(int sign_num) {
                this.sign_num = sign_num;
            }
        }

        /**
         * Holds the pair of counters total_num and current_num. Nothing here keeps current_num
         * within 0..total_num, so a caller showing progress such as 3 of 10 has to check the
         * bounds itself.
         */
        public static class PackageMap implements Serializable {

            private int total_num;
            private int current_num;

            public int getCurrent_num() {
                return current_num;
            }

            public int getTotal_num() {
                return total_num;
            }

            public void setCurrent_num(int current_num) {
                this.current_num = current_num;
            }

            public void setTotal_num(int total_num) {
                this.total_num = total_num;
            }
        }
    }

    /**
     * One coupon row. deal_price_condition and available_num are Strings, while the int status
     * alone drives getStatus_str.
     */
    public static class CouponListEntity implements Serializable {

        private String label;
        private String deal_price_condition;
        private String available_num;
        private int status;
        /**
         * getStatus_str builds its value from status rather than returning this field, and no
         * setter exists for it.
         */
        private String status_str;

        /**
         * Maps status with chained ternaries: 0 gives 待开启 (not yet open), 1 gives 已开启 (opened), 2
         * gives 进行中 (in progress). Any other value, for example 3 or -1, gives an empty String.
         * The label is recomputed on every call, so it always follows the latest setStatus.
         */
        public String getStatus_str() {
            return status == 0 ? "待开启" : status == 1 ? "已开启" : status == 2 ? "进行中" : "";
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public String getLabel() {
            return label;
        }

        public void setDeal_price_condition(String deal_price_condition) {
            this.deal_price_condition = deal_price_condition;
        }

        public String getDeal_price_condition() {
            return deal_price_condition;
        }

        public void setAvailable_num(String available_num) {
            this.available_num = available_num;
        }

        public String getAvailable_num() {
            return available_num;
        }

        /**
         * Changing status here immediately changes what getStatus_str returns, because no label is
         * cached.
         */
        public void setStatus(int status) {
            this.status = status;
        }

        public int getStatus() {
            return status;
        }
    }

    /**
     * One row of the record list. offer_price is a double, unlike the float prices in
     * BidInfoMapEntity, so copying a value between them changes its precision. bid_type and type
     * are two separate ints with no logic linking them.
     */
    public static class BidRecordListEntity implements Serializable {

        private int bid_type;
        private String header;
        private String nick_name;
        private String address;
        private int type;
        /**
         * Reads 0.0 when never set, the same as a real zero offer.
         */
        private double offer_price;
        private String status;
        private int bid_num;

        public void setBid_type(int bid_type) {
            this.bid_type = bid_type;
        }

        public void setHeader(String header) {
            this.header = header;
        }

        public int getBid_type() {
            return bid_type;
        }

        public String getHeader() {
            return header;
        }

        public int getBid_num() {
            return bid_num;
        }

        public void setBid_num(int bid_num) {
            this.bid_num = bid_num;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getNick_name() {
            return nick_name;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public double getOffer_price() {
            return offer_price;
        }

        public void setOffer_price(double offer_price) {
            this.offer_price = offer_price;
        }
    }

    /**
     * One recent-deal summary. good_deal_price is a double, matching
     * LatestDealEntity.good_deal_price, and the String fields stay null until set.
     */
    public static class NewDealMap implements Serializable {

        private String good_name;
        private double good_deal_price;
        private String header;
        private String nick_name;

        public String getHeader() {
            return header;
        }

        public void setHeader(String header) {
            this.header = header;
        }

        public String getNick_name() {
            return nick_name;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
        }

        public double getGood_deal_price() {
            return good_deal_price;
        }

        public void setGood_deal_price(double good_deal_price) {
            this.good_deal_price = good_deal_price;
        }

        public String getGood_name() {
            return good_name;
        }

        public void setGood_name(String good_name) {
            this.good_name = good_name;
        }
    }
}
