package com.quanotix.entity;

/**债券转让(受让用户)*/
public class BusDebtTrans {
}
