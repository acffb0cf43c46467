/*
 * Exposes Grade.GRADES under another name; both refer to the same array object.
 */
package com.velvevia.full.Common.Util.Contants;

import com.velvevia.full.Game.Detail.Players.Show.Bean.Grade;

/**
 * 等级(坑位)名称表，按位置取：与 Grade.GRADES 是同一张表
 */
public class GradeItem {
    public static final String[] GRADE = Grade.GRADES;
}
