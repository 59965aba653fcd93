package com.quanotix.entity;

/**还款(借款用户）*/
public class BusRePay{
}
