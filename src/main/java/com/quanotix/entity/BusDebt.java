package com.quanotix.entity;

/**债权(投标企业用户)*/
public class BusDebt {
}
