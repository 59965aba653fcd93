package com.quanotix.entity;

/**实名认证*/
public class BusRealAuth{
}
