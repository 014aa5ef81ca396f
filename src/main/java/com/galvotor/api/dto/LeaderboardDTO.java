/*
 * One leaderboard row: rank, user id and point total.
 */
package com.galvotor.api.dto;

public class LeaderboardDTO {
    public int rank;
    public long userId;
    public long points;
}
