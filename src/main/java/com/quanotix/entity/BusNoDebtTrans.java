package com.quanotix.entity;

/**非债券转让(受让用户)*/
public class BusNoDebtTrans {
}
