/*
 * Keeps a timeline list ordered by date, inserts a day header (VLODayLog) in front of a log that
 * starts a new day, links each placed log to the entry above it through previousCellId, and
 * persists the result through VLOLocalStorage. addLogToDataSource and the first updateLog choose
 * an index by comparing dates. They then call addDayLogToLogList, which may insert a header at
 * that index and reports it so the caller shifts by one. The second updateLog instead places the
 * log right below a chosen target. dayLogMap is per-instance state with the day numbers whose
 * header this helper inserted and has not removed, and it decides whether a new header is added.
 */
package com.evdeto.volo.repository.helper;

import com.orhanobut.logger.Logger;
import com.evdeto.volo.repository.data.extra.VLODate;
import com.evdeto.volo.repository.data.model.VLODayLog;
import com.evdeto.volo.repository.data.model.VLOLog;
import com.evdeto.volo.repository.data.model.VLOPhotoLog;
import com.evdeto.volo.repository.data.model.VLOTimezone;
import com.evdeto.volo.repository.data.model.VLOTravel;
import com.evdeto.volo.repository.local.VLOLocalStorage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;

public class VLOAddLogHelper {

    /**
     * Maps a day number to its header; addDayLogToLogList checks only this map, not the list it is
     * given, before adding a header.
     */
    private Map<Integer, VLODayLog> dayLogMap = new HashMap<>();


    /**
     * Inserts addingLog in three passes: an optional pivot picks the starting index, a backward
     * scan finds the log to follow, and a forward scan moves past entries that are still earlier.
     * Only a log without a timelineId is then stored; one that already has an id is just placed in
     * the list.
     */
    public void addLogToDataSource(VLOLocalStorage vloLocalStorage,List<VLOLog> logList,
                                   VLOLog addingLog, VLOLog addingLogBelowPivotCell, VLOTravel travel) {

        Logger.i("addLogToDataSource");

        if(addingLog == null) return;

        if(addingLog.user == null){
            addingLog.user = vloLocalStorage.getCurrentUser();
        }

        // With a null list the log is placed in a fresh local list.
        if(logList == null) logList = new ArrayList<>();

        // By default the search starts from the end of the list.
        int addingIndex = logList.size();
        if(addingLogBelowPivotCell!=null) {

            // If no log carries the pivot's timelineId, posotion stays -1 and, in a non-empty
            // list, the log at index 0 is checked instead; an empty list skips the check because
            // -1 < -1 is false.
            int posotion = -1;

            for (int i = 0; i < logList.size(); i++) {
                if (logList.get(i).timelineId != null && logList.get(i).timelineId.equals(addingLogBelowPivotCell.timelineId)) {
                    posotion = i;
                    break;
                }
            }
            if (posotion < (logList.size() - 1)) {
                VLOLog nextTimeLineLog = logList.get(posotion + 1);
                // The search starts right below the pivot only when compareDateTime of the next
                // log against the adding log is zero or more; otherwise it starts from the end.
                if (VLODate.compareDateTime(nextTimeLineLog.date, addingLog.date) >= 0) {
                    addingIndex = posotion + 1;
                }
            }
        }

        int afterAddingLogOffset = 0;

        VLOLog nextLog = null;
        // Walks upward, and a day header moves the offset onto itself and is passed. With
        // previousCellId set, every other log is passed until the one with that timelineId, and
        // the new log goes right after it; if none matches, the offset reaches 0 and nextLog stays
        // null. Without it, logs a positive day count away that the adding log compares below are
        // passed, and the first other log becomes the one to follow and its id the link.
        for(int i = addingIndex-1; i>=0; i--)
        {
            VLOLog log = logList.get(i);

            if(log.type == VLOLog.VLOLogType.VLOLogTypeDay)
            {
                afterAddingLogOffset = i;
                continue;
            }

            if(addingLog.previousCellId!=null&&
                    addingLog.previousCellId.equals(log.timelineId)){
                nextLog = log;
                afterAddingLogOffset = i+1;
                break;
            }else if(addingLog.previousCellId!=null){
                afterAddingLogOffset = i;
                continue;
            }


            int dayDiff = VLODate.getDaysBetweenDate(addingLog.date, log.date,
                    addingLog.timezone.offsetFromGMT, log.timezone.offsetFromGMT);

            if (dayDiff > 0  &&
                    (VLODate.compareDateTime(addingLog.date,log.date)<0))
            {
                afterAddingLogOffset = i;
                continue;
            }

            nextLog = log;
            afterAddingLogOffset = i+1;
            addingLog.previousCellId = nextLog.timelineId;
            break;
        }

        VLOLog prevLog = nextLog;
        // Walks downward from the chosen offset, skipping same-day headers, past every entry the
        // adding log compares above, relinking to each one passed. It stops at the first entry
        // with compareDateTime <= 0. Before a header, the link goes to the entry just above the
        // header, or "top" at index 0. Before a log, it goes to the last log passed or the
        // backward scan's log, or "top" if there is none.
        for(int i = afterAddingLogOffset; i < logList.size(); i++)
        {
            VLOLog log = logList.get(i);

            // the day log of the adding log's own day is skipped
            if(log.type == VLOLog.VLOLogType.VLOLogTypeDay)
            {
                int diff = VLODate.getDaysBetweenDate(addingLog.date, log.date,
                        addingLog.timezone.offsetFromGMT, log.timezone.offsetFromGMT);

                if(diff == 0){
                    continue;
                }
            }

            if(VLODate.compareDateTime(addingLog.date,log.date)<=0){
                afterAddingLogOffset = i;

                if(log.type == VLOLog.VLOLogType.VLOLogTypeDay)
                {
                    if(i == 0){
                        addingLog.previousCellId = "top";
                    }else{
                        addingLog.previousCellId = logList.get(i-1).timelineId;
                    }

                }else if(prevLog == null){
                    addingLog.previousCellId = "top";
                }else{
                    addingLog.previousCellId = prevLog.timelineId;

                }
                break;
            }

            prevLog = log;
            afterAddingLogOffset = i+1;
            addingLog.previousCellId = prevLog.timelineId;
        }


        // A header inserted at the offset pushes the log one slot further down, below the header.
        if(addDayLogToLogList(logList,addingLog,travel,afterAddingLogOffset)) {
            afterAddingLogOffset++;
        }

        logList.add(afterAddingLogOffset, addingLog);

        if(addingLog.timelineId==null)
        {
            // A new log that compares exactly -1 against the entry above takes that entry's date
            // and timezone, so it never sits earlier than its neighbour; at offset 0 there is no
            // entry above and the date is kept.
            if((afterAddingLogOffset>0)&&(VLODate.compareDateTime(addingLog.date,logList.get(afterAddingLogOffset-1).date) == -1)){
                addingLog.date = logList.get(afterAddingLogOffset-1).date;
                addingLog.timezone = logList.get(afterAddingLogOffset-1).timezone;
            }
            // travel must be non-null here; addDayLogToLogList also reads it whenever a header is
            // needed.
            addingLog.travelId = travel.travelId;
            vloLocalStorage.insertTimelineCell(addingLog);
        }
    }

    /**
     * Returns true only when a header was inserted at afterAddingLogOffset, so callers shift their
     * index by one. An empty list or an offset of 0 returns false at once, so a log at the top
     * never gets a header here. Otherwise a header is needed when the day count from the log above
     * to the adding log is positive.
     */
    public boolean addDayLogToLogList(List<VLOLog> logList,VLOLog addingLog,
                                      VLOTravel travel, int afterAddingLogOffset)
    {
        boolean bAddedDayLog = false;

        Logger.i("addDayLogToLogList : logList.size() : " + logList.size());

        if(logList.size() <= 0 || afterAddingLogOffset <= 0){
            return false;
        }

        VLOLog prevLog = logList.get(afterAddingLogOffset-1);

        if(afterAddingLogOffset==0||
                VLODate.getDaysBetweenDate(prevLog.date,addingLog.date,
                        prevLog.timezone.offsetFromGMT,addingLog.timezone.offsetFromGMT) > 0) {

            // Day numbers start at 1: if getDaysBetweenDate from the travel start to the log's
            // date gives 2, the header is day 3.
            int offset = VLODate.getDaysBetweenDate(travel.startDate, addingLog.date,
                            travel.timezone.offsetFromGMT, addingLog.timezone.offsetFromGMT)+1;

            VLODayLog dayLog = new VLODayLog(offset);

            // A day already in dayLogMap gets no second header; a new header takes the adding
            // log's date and timezone.
            if(dayLogMap.get(dayLog.day)==null) {
                dayLog.date = addingLog.date;
                dayLog.timezone = addingLog.timezone;
                logList.add(afterAddingLogOffset, dayLog);
                Logger.i("addDayLogToLogList : logList.size() : " + logList.size());
                Logger.i("addDayLogToLogList : logOrder : " + (afterAddingLogOffset + 1));
                bAddedDayLog = true;
                dayLogMap.put(dayLog.day,dayLog);
            }
        }

        return bAddedDayLog;
    }

    /**
     * When hasLogInfoChange is false the list is left alone and only the storage update runs, with
     * false. Otherwise the log is taken out by timelineId, a header left empty is dropped, and the
     * log is reinserted by date.
     */
    public void updateLog(VLOLocalStorage vloLocalStorage, List<VLOLog> logList
            ,VLOLog movingLog, VLOTravel travel, boolean hasLogInfoChange)
    {
        if(hasLogInfoChange) {

            Logger.i("updateLog : logList.size() : " + logList.size());

            int logOrder = 0;
            // Headers are skipped, and every other entry needs a non-null timelineId. If nothing
            // matches, nothing is removed and logOrder stays 0.
            for (int i = 0; i < logList.size(); i++) {
                if ((logList.get(i).type != VLOLog.VLOLogType.VLOLogTypeDay) &&
                        (logList.get(i).timelineId.equals(movingLog.timelineId))) {
                    logOrder = i;
                    logList.remove(i);
                    break;
                }
            }

            // A header at logOrder-1 followed by nothing or by another header has no logs left, so
            // it leaves both the list and dayLogMap. Example: [Day1, A, Day2, B] with B removed
            // leaves [Day1, A, Day2], logOrder 3 equals the size, and Day2 goes.
            if (logOrder > 0 && ((logList.size() == logOrder) || (logList.get(logOrder).type == VLOLog.VLOLogType.VLOLogTypeDay)) &&
                    logList.get(logOrder - 1).type == VLOLog.VLOLogType.VLOLogTypeDay) {
                logOrder--;
                dayLogMap.remove(((VLODayLog)logList.get(logOrder)).day);
                logList.remove(logOrder);
            }



            // Scans upward for the last ordinary log the moving log should follow: one with a day
            // count of zero or less, or whose date the moving log's is not before. Each entry
            // passed sets logOrder to its own index with "top", so with no match the log goes to
            // index 0 linked to "top".
            for (int i = logList.size() - 1; i >= 0; i--) {
                VLOLog log = logList.get(i);

                if ((log.type != VLOLog.VLOLogType.VLOLogTypeDay)) {
                    int dayDiff = VLODate.getDaysBetweenDate(movingLog.date, log.date,
                            movingLog.timezone.offsetFromGMT,
                            log.timezone.offsetFromGMT);
                    if (dayDiff <= 0 || (movingLog.date.compareTo(log.date) >= 0)) {
                        logOrder = i + 1;
                        movingLog.previousCellId = log.timelineId;
                        break;
                    }
                }
                logOrder = i;
                movingLog.previousCellId = "top";
            }

            boolean isAddDayLog = addDayLogToLogList(logList, movingLog, travel, logOrder);
            if (isAddDayLog) {
                logOrder++;
            }

            Logger.i("logList.size() : " + logList.size() + ", logOrder : " + logOrder);
            logList.add(logOrder, movingLog);

            // Same clamp as in addLogToDataSource, using DateTime.compareTo against the entry
            // above.
            if(logOrder>0)
            {
                if(movingLog.date.compareTo(logList.get(logOrder-1).date)==-1){
                    movingLog.date = logList.get(logOrder-1).date;
                    movingLog.timezone = logList.get(logOrder-1).timezone;
                }

            }
        }

        // Runs on every call, with the flag passed through.
        vloLocalStorage.updateTimelineCell(movingLog,hasLogInfoChange);
    }
    /**
     * Moves movingLog to directly below moveInfoTargetLog, whatever their dates, and always stores
     * it with the change flag set.
     */
    public void updateLog(VLOLocalStorage vloLocalStorage, List<VLOLog> logList
            ,VLOLog movingLog,VLOLog moveInfoTargetLog){
        DateTime dateTime = moveInfoTargetLog.date;
        VLOTimezone timezone = moveInfoTargetLog.timezone;

        // The new link is the target itself for an ordinary log; for a header it is the entry
        // above the header, or null when the header is first.
        if (moveInfoTargetLog.type != VLOLog.VLOLogType.VLOLogTypeDay) {
            movingLog.previousCellId = moveInfoTargetLog.timelineId;
        }else if( logList.indexOf(moveInfoTargetLog)!=0){
            VLOLog prevLog = logList.get(logList.indexOf(moveInfoTargetLog)-1);
            movingLog.previousCellId = prevLog.timelineId;
        }else{
            movingLog.previousCellId = null;
        }

        // Found by equals first, then by timelineId; when neither finds it, nothing is removed and
        // logOrder stays -1.
        int logOrder = logList.indexOf(movingLog);
        if(logOrder == -1){
            for (int i = 0; i < logList.size(); i++) {
                if (logList.get(i).timelineId != null && logList.get(i).timelineId.equals(movingLog.timelineId)) {
                    logOrder = i;
                    break;
                }
            }
        }

        if (logOrder >= 0) {
            logList.remove(logOrder);
        }

        // Same empty-header cleanup as the other overload, except that a target header is kept
        // even with no logs left, since the moved log goes under it.
        if (logOrder > 0 && ((logList.size() == logOrder) || (logList.get(logOrder).type == VLOLog.VLOLogType.VLOLogTypeDay)) &&
                logList.get(logOrder - 1).type == VLOLog.VLOLogType.VLOLogTypeDay &&
                logList.get(logOrder - 1) != moveInfoTargetLog) {
            logOrder--;
            dayLogMap.remove(((VLODayLog)logList.get(logOrder)).day);
            logList.remove(logOrder);
        }



        // Indexes are looked up again after the removals above. A header target passes the date
        // and timezone of the log below it to the moved log; a header with no log below keeps the
        // moved log's own.
        int belowTargetIndex = logList.indexOf(moveInfoTargetLog)+1;
        if (moveInfoTargetLog.type == VLOLog.VLOLogType.VLOLogTypeDay && belowTargetIndex < logList.size()
                && logList.get(belowTargetIndex).type != VLOLog.VLOLogType.VLOLogTypeDay) {
            dateTime = logList.get(belowTargetIndex).date;
            timezone = logList.get(belowTargetIndex).timezone;
        } else if (moveInfoTargetLog.type == VLOLog.VLOLogType.VLOLogTypeDay) {
            dateTime = movingLog.date;
            timezone = movingLog.timezone;
        }

        movingLog.date = dateTime;
        movingLog.timezone = timezone;

        logList.add(logList.indexOf(moveInfoTargetLog)+1, movingLog);

        vloLocalStorage.updateTimelineCell(movingLog, true);

    }

    /**
     * The cast throws ClassCastException for a log that is not a VLOPhotoLog.
     */
    public void updateAddPhotoLog(VLOLocalStorage vloLocalStorage, VLOLog addingLog)
    {
        vloLocalStorage.updateFromAddPhotoTimelineCell((VLOPhotoLog) addingLog);
    }

}
