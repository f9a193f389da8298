package com.elbelio.truenorth.HiCommand.Base.frame;

/**
 * The Class is utility of ActionList.
 */
public class ActionListUtil
{

   /** button interface element value */
   private String[] _buttonId = null;

   /** group name */
   private String[] _gnameArray = null;

   /** group show flag */
   private String[] _gdisplayFlag = null;

   /** group display list */
   private String[] _groupDisplayArray;

   /**
    * The constructor.
    * 
    * @param method - method name list
    * @param group - group name list
    * @param display - show flag list
    */
   public ActionListUtil(String[] method, String[] group, String[] display)
   {
      // Counts groups as runs of consecutive equal names. A name that reappears later starts a new
      // group: {"A","A","B","A"} gives 3 groups. group and display must be at least as long as
      // method.
      String tempGroupName = "";
      int tempGroupNo = 0;

      // set up button value.
      _buttonId = new String[method.length];
      for (int i = 0; i < method.length; i++)
      {
         _buttonId[i] = Integer.toString(i);
         if (i == 0 || !tempGroupName.equals(group[i]))
         {
            tempGroupNo++;
            tempGroupName = group[i];
         }
      }

      int groupNo = 0;
      _gnameArray = new String[tempGroupNo];
      String[] groupDisplayList = new String[tempGroupNo];
      boolean display_flag = false;
      // Needs at least one method, otherwise group[0] and _gnameArray[0] are out of bounds.
      tempGroupName = group[0];
      _gnameArray[0] = group[0];
      for (int i = 0; i < method.length; i++)
      {
         // The group changes in method names 
         if (!tempGroupName.equals(group[i]))
         {
            groupNo++;
            display_flag = false;
            tempGroupName = group[i];
            _gnameArray[groupNo] = group[i];
         }
         // Once any method in a group has display "0", the whole group is marked "0". The latch
         // resets when the next group starts.
         if (display[i].equals("0"))
         {
            display_flag = true;
         }
         if (display_flag == true)
         {
            groupDisplayList[groupNo] = "0";
         }
         else
         {
            groupDisplayList[groupNo] = "1";
         }
      }
      _groupDisplayArray = groupDisplayList;

      // judgment of display of group 
      groupNo = 0;
      boolean next_flag = false;
      _gdisplayFlag = new String[tempGroupNo];
      // A displayed group gets DISPLAY only if some later group is also displayed, so the last
      // displayed group always gets NON_DISPLAY. For example, group displays {"0","1","0"} give
      // flags {"0","1","1"}.
      for (int i = 0; i < _gnameArray.length; i++)
      {
         if (groupDisplayList[i].equals(ApplicationBarAreaConsts.DISPLAY))
         {
            next_flag = false;
            for (int k = i + 1; k < _gnameArray.length; k++)
            {
               if (groupDisplayList[k].equals(ApplicationBarAreaConsts.DISPLAY))
               {
                  next_flag = true;
               }
            } // end for - k
            
            if (next_flag)
            {
               _gdisplayFlag[i] = ApplicationBarAreaConsts.DISPLAY;
            }
            else
            {
               _gdisplayFlag[i] = ApplicationBarAreaConsts.NON_DISPLAY;
            }
         }
         else
         {
            _gdisplayFlag[i] = ApplicationBarAreaConsts.NON_DISPLAY;
         }
      }
   }

   /**
    * @return Returns the hidden button value  String[].
    */
   public String[] getButtonId()
   {
      return this._buttonId;
   }

   /**
    * @return Returns the name of the group String[].
    */
   public String[] getGnameArray()
   {
      return this._gnameArray;
   }

   /**
    * @return : Returns the of the group down shown flag String[].
    */
   public String[] getGdisplayFlag()
   {
      return this._gdisplayFlag;
   }

   /**
    * @return Returns the display flag of the group String[].
    */
   public String[] getGroupDisplayArray()
   {
      return this._groupDisplayArray;
   }

}
