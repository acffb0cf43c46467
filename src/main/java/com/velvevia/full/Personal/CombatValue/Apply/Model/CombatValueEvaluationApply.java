package com.velvevia.full.Personal.CombatValue.Apply.Model;

/**
 * One combat-value evaluation application of the user: when it was made, what it said and the
 * combat value it gave (0 while not yet evaluated).
 */
public class CombatValueEvaluationApply {
    private String applyTm;
    private String note;
    /**
     * An int, so a value missing from the data reads as 0, the same as not yet evaluated.
     */
    private int combatValue;

    public String getApplyTm() {
        return applyTm;
    }

    public String getNote() {
        return note;
    }

    public int getCombatValue() {
        return combatValue;
    }
}
