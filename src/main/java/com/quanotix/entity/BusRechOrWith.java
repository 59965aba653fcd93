package com.quanotix.entity;

/**充值取现(提现用户)*/
public class BusRechOrWith {
}
