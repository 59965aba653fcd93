package com.quanotix.entity;

/**债权转让(债权转出用户)*/
public class BusTransfer {
}
