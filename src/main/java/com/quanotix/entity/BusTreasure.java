package com.quanotix.entity;

/**购买天天盈（债权受让用户）*/
public class BusTreasure {
}
