package com.quanotix.entity;

/**天天盈(债权)*/
public class BusDayInvest {
}
