package com.velvevia.full.Game.Detail.Players.Show.Bean;

/**
 * 组别名称, 按序号取用; 每个位置分两档(A1, A2, B1, ...), 单数组别时最后一档只取字母(如 "C").
 * Common.Util.Contants.GradeItem.GRADE is the same table.
 */
public class Grade {
    /**
     * Two entries per letter A to Z, 52 in all: index 0 is "A1" and index 5 is "C2". Indexes 52
     * and above have no entry.
     */
    public static final String[] GRADES = {
            "A1", "A2", "B1", "B2", "C1", "C2", "D1", "D2",
            "E1", "E2", "F1", "F2", "G1", "G2", "H1", "H2",
            "I1", "I2", "J1", "J2", "K1", "K2", "L1", "L2",
            "M1", "M2", "N1", "N2", "O1", "O2", "P1", "P2",
            "Q1", "Q2", "R1", "R2", "S1", "S2", "T1", "T2",
            "U1", "U2", "V1", "V2", "W1", "W2", "X1", "X2",
            "Y1", "Y2", "Z1", "Z2"
    };
}
