/*
 * Carries the picked card's owner, number, bank id and bank name as four Strings set in one
 * constructor call.
 */
package com.example.kagebang_user.bean.event;

/**
 * The bank card picked on the bank card list.
 */
public class SelectBankEvent {

    /**
     * owner is the one value that a WithdrawMoneyPageInfoBean card does not have.
     */
    private String owner;
    private String card_no;
    private String bank_id;
    private String bank_name;

    /**
     * All four parameters are Strings, so a wrong order still compiles. The order is owner,
     * card_no, bank_id, bank_name.
     */
    public SelectBankEvent(String owner, String card_no, String bank_id, String bank_name) {
        this.owner = owner;
        this.card_no = card_no;
        this.bank_id = bank_id;
        this.bank_name = bank_name;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public String getCard_no() {
        return card_no;
    }

    public void setCard_no(String card_no) {
        this.card_no = card_no;
    }

    public String getBank_id() {
        return bank_id;
    }

    public void setBank_id(String bank_id) {
        this.bank_id = bank_id;
    }

    public String getBank_name() {
        return bank_name;
    }

    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;
    }
}
