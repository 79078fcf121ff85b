package com.lannevel.box.account;

/**
 * Cash-out details that BaseWithdrawActivity keeps and hands to refreshAccountInfo; the withdraw
 * screens read none of its parts.
 */
public class ExtractCashInfo {
}
